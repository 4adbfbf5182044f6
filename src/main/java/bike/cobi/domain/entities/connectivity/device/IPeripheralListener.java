/*
 * Callbacks for a peripheral's device-state, battery-level and distance changes;
 * AbstractPeripheralListener gives empty defaults.
 */
package bike.cobi.domain.entities.connectivity.device;

import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;

public interface IPeripheralListener {
    void onDeviceStateChanged(IPeripheral device, IPeripheralConnection.DeviceState deviceState);

    void onBatteryLevelChanged(int batteryLevel);

    void onDistanceToPeripheralChanged(IPeripheral peripheral, int distance);
}
