/*
 * Extends the connection listener with BLE events: service and bond changes, characteristic
 * updates and write results, and BLE stack corruption.
 */
package bike.cobi.domain.entities.connectivity.device;

import bike.cobi.domain.plugins.connectivity.IPeripheralConnectionListener;

import java.util.UUID;

public interface IBLEPeripheralConnectionListener extends IPeripheralConnectionListener{
    void onServicesChanged();

    void onBondingStateChanged(IBLEPeripheralConnection.BondState bondState);

    void onCharacteristicUpdated(UUID characteristicUUID, Object value);

    void onCharacteristicWritten(UUID characteristicUUID, boolean result, int opCode);

    void onBLEStackCorrupted();
}
