package bike.cobi.domain.services.peripherals.firmwareupdate;

/**
 * Results of checks and updates come back only through ICOBIFirmwareUpdateListener callbacks
 * registered with addListener, not as return values. getProgress is the only value that can be
 * polled, as a fraction from 0 to 1.
 */
public interface ICOBIFirmwareUpdateService {
    /**
     * Allows listening to firmware update events.
     *
     * @param listener Any listener that wants to be notified of firmware update events
     */
    void addListener(final ICOBIFirmwareUpdateListener listener);

    /**
     * Cancels the firmware update.
     */
    void cancelUpdate();

    /**
     * Checks for the availability of updates and optionally downloads the latest
     * firmware available.
     *
     * @param skipCache forces a server check, not using the cache.
     * @param checkOnly set to true to only check for updates, but not download them
     */
    void checkAndDownloadUpdate(final boolean skipCache, final boolean checkOnly);

    void checkIfUpdateRequired();

    /**
     * Checks if all requirements of a firmware update are met. The result is propagated
     * via ICOBIFirmwareUpdateListener callbacks.
     */
    void checkUpdateRequirements();

    /**
     * Retrieves the current progress on demand instead of waiting for progress callbacks.
     *
     * @return float representing the current progress (0-1)
     */
    float getProgress();

    /**
     * Removes a listener from the listener pool. Should be called when a listener is not needed any
     * longer.
     * @param listener The listener to be removed
     */
    void removeListener(final ICOBIFirmwareUpdateListener listener);

    boolean shouldNotCancel();

    /**
     * Starts the firmware update process. Always call checkUpdateRequirements beforehand.
     */
    void startUpdate();
}
