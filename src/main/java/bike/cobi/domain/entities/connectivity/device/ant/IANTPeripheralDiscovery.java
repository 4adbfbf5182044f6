package bike.cobi.domain.entities.connectivity.device.ant;

import bike.cobi.domain.plugins.connectivity.IPeripheralDiscovery;

/**
 * A discovery that also receives the shared ANT channel count, which status updates write into.
 */
public interface IANTPeripheralDiscovery extends IPeripheralDiscovery {
    /**
     * Sets the current maximum number of ANT channels available.
     *
     * @param channels current maximum number of ANT channels available.
     */
    void setAvailableChannels(ANTAvailableChannels channels);
}
