package bike.cobi.domain.entities.connectivity.device.ant;

/**
 * Listens for changes of the ANT channels availability.
 */
public interface IANTAvailableChannelsListener {
    /**
     * Called when the number of ANT channels, available for communication,
     * changed.
     *
     * @param channels available ANT channels
     */
    void onANTMaximumChannelsChanged(int channels);
}
