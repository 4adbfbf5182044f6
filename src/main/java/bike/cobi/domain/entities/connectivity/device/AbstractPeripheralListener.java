package bike.cobi.domain.entities.connectivity.device;

import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;

/**
 * A no-op adapter, so subclasses override only the events they need.
 */
public abstract class AbstractPeripheralListener implements IPeripheralListener {


    @Override
    public void onBatteryLevelChanged(int batteryLevel) {
        // Override to receive event
    }

    @Override
    public void onDeviceStateChanged(IPeripheral device, IPeripheralConnection.DeviceState deviceState) {
        // Override to receive event
    }

    @Override
    public void onDistanceToPeripheralChanged(IPeripheral peripheral, int distance) {
        // Override to receive event
    }

}
