package bike.cobi.app.presentation.widgets.activity;

import android.os.Bundle;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.ICOBIHubServiceListener;

import java.util.Collection;

/**
 * This is an abstract class representing a {@code LoggedInActivity} that has Peripherals that should be checked across
 * lifecycle.
 * <p>It listens for COBI Hub events while the activity is resumed.</p>
 */
public abstract class PeripheralActivity extends LoggedInActivity
        implements IPeripheralListener, ICOBIHubServiceListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This class will not be instantiated. Subclasses should implement this abstract class and set their
     * real layout ID.
     *
     * @return this method returns {@code 0}.
     */
    @Override
    protected int getLayoutID() {
        // 0 is not a valid layout resource id, so concrete subclasses must override this.
        return 0;
    }

    @Override
    protected void onPause() {
        // super.onPause runs first, so LoggedInActivity's listener removal and mode change happen
        // before hub listeners are dropped.
        super.onPause();
        // make sure to unregister hub events

        hubService.removeListener(this);
        // Only the hub connected right now is unhooked. A hub that disconnected earlier was
        // unhooked in onCOBIHubDisconnected.
        IPeripheral connected = peripheralBookmarkingService.getConnectedCOBIHub();
        if (connected != null) {
            connected.removePeripheralListener(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Added before autoConnectPeripherals, so connections it triggers reach
        // onCOBIHubConnected.
        hubService.addListener(this);
        peripheralBookmarkingService.autoConnectPeripherals();
        // Hooks a hub that is already connected, which onCOBIHubConnected would not have seen.
        IPeripheral connected = peripheralBookmarkingService.getConnectedCOBIHub();
        if (connected != null) {
            connected.addPeripheralListener(this);
        }
    }




    /**
     * This method is called when peripheral's current distance from central has changed.
     *
     * @param peripheral peripheral notifying the distance event
     * @param distance   distance to peripheral
     */
    @Override
    public void onDistanceToPeripheralChanged(IPeripheral peripheral, int distance) {}

    /**
     * This method is called when BLE peripheral's current state has changed.
     *
     * @param peripheral  peripheral notifying the state event
     * @param deviceState device state connected
     */
    @Override
    public void onDeviceStateChanged(IPeripheral peripheral, IPeripheralConnection.DeviceState deviceState) {}

    /**
     * Called when a COBI Hub has connected.
     *
     * @param peripheral newly connected peripheral
     */
    @Override
    public void onCOBIHubConnected(IBLEPeripheral peripheral) {
        // Null is ignored. The current state is replayed through onDeviceStateChanged, so
        // subclasses see it without waiting for the next change.
        if (peripheral != null) {
            peripheral.addPeripheralListener(this);
            onDeviceStateChanged(peripheral, peripheral.getDeviceState());
        }
    }

    /**
     * If the COBI Hub is disconnected.
     *
     * @param peripheral disconnected COBI Hub
     */
    @Override
    public void onCOBIHubDisconnected(IBLEPeripheral peripheral) {
        if (peripheral != null) {
            // The listener is removed first, then the state read from the disconnected hub is
            // passed on directly.
            peripheral.removePeripheralListener(this);
            onDeviceStateChanged(peripheral, peripheral.getDeviceState());
        }
    }

    /**
     * This method is called when COBI Hub's current battery level has changed.
     *
     * @param batteryLevel hub's current battery level
     */
    @Override
    public void onBatteryLevelChanged(int batteryLevel) {}

    /**
     * @param identifiers the COBI Rear Lights discovered
     */
    @Override
    public void onCOBIRearLightsDiscovered(Collection<PeripheralIdentifier> identifiers) {}

    /**
     * @param identifiers the COBI Hubs discovered
     */
    @Override
    public void onCOBIHubsDiscovered(Collection<PeripheralIdentifier> identifiers) {}
}
