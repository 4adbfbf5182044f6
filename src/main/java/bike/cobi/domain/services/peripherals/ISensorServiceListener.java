package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

import java.util.Collection;

/**
 * Observes events and state changes of sensor devices connected to the COBI sensor service.
 */
public interface ISensorServiceListener {
    /**
     * A new peripheral has been connected
     * @param peripheral the connected peripheral
     */
    void onPeripheralConnected(IPeripheral peripheral);

    /**
     * An existing peripheral is being disconnected
     * @param peripheral the disconnected peripheral
     */
    void onPeripheralDisconnected(IPeripheral peripheral);

    /**
     * A list of new peripherals has been discovered
     * @param newPeripheralIdentifiers a list of identifiers for the peripherals discovered
     */
    void onSensorsDiscovered(Collection<PeripheralIdentifier> newPeripheralIdentifiers);
}
