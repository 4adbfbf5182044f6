/*
 * Base fragment that follows the connected COBI hub and whether the hub reports its motor
 * interface as ready, exposing that as isEBike and through onEBikeAvailabilityChecked. On resume
 * it registers as auto-connect listener and treats the current hub as newly connected: it listens
 * to the hub's peripherals and observes Hub.motorInterfaceReady through AppGateway, then requests
 * a read so the observer gets a value. On pause, or when a COBI_PRO peripheral reports
 * DISCONNECTED, these listeners are removed. The remaining listener callbacks are empty, so
 * subclasses override only what they need.
 */
package bike.cobi.app.presentation.widgets.fragment;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.services.peripherals.IPeripheralStateListener;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;

import javax.inject.Inject;

public abstract class HubListenerFragment extends BaseFragment implements IPeripheralListener, IPeripheralStateListener {

    @Inject protected PeripheralBookmarkingService bookmarkingService;
    protected boolean isEBike;

    /**
     * Runs for each value published for Hub.motorInterfaceReady; the value is kept in isEBike
     * before the hook is called, so subclasses can also read the field later.
     */
    private PropertyObserver<Boolean> motorInterfaceReadynessObserver = new PropertyObserver<Boolean>() {
        @Override
        public void onValue(Boolean value) {
            isEBike = value;
            onEBikeAvailabilityChecked(isEBike);
        }
    };

    protected void onEBikeAvailabilityChecked(boolean isEBike) {
    }

    @Override
    public void onAvailabilityChanged(boolean isAvailable) {
    }

    @Override
    public void onBatteryLevelChanged(int batteryLevel) {
    }

    @Override
    public void onDistanceToPeripheralChanged(IPeripheral peripheral, int distance) {
    }

    @Override
    public void onConnectedSpeedSensorChanged(@Nullable ISpeedSensor sensor) {
    }

    @Override
    public void onConnectedCadenceSensorChanged(@Nullable ICadenceSensor sensor) {
    }

    @Override
    public void onConnectedHeartRateSensorChanged(@Nullable IHeartRateMonitor monitor) {
    }

    @Override
    public void onConnectedCOBIHubChanged(@Nullable ICOBIHub hub) {
        // The hub is null when none is connected; the AppGateway observer is still added and a
        // read still requested in that case.
        addListeners(hub);
    }

    @Override
    public void onConnectedRearLightChanged(@Nullable ICOBIRearLight light) {
    }

    private void addListeners(ICOBIHub hub) {
        if (hub != null) {
            hub.addPeripheralListener(this);
        }
        // The observer is added before the read so the value answered to that read reaches it.
        AppGateway.addObserver(Hub.motorInterfaceReady, motorInterfaceReadynessObserver);
        AppGateway.read(Hub.motorInterfaceReady);

    }

    private void removeListeners(ICOBIHub hub) {
        if (hub != null) {
            hub.removePeripheralListener(this);
        }
        AppGateway.removeObserver(Hub.motorInterfaceReady, motorInterfaceReadynessObserver);
    }

    @Override
    public void onDeviceStateChanged(IPeripheral peripheral, IPeripheralConnection.DeviceState state) {
        // Only COBI_PRO peripherals are handled here, and the cast to ICOBIHub relies on that type
        // check.
        if (peripheral.getPeripheralType() == PeripheralType.COBI_PRO) {
            if (state == IPeripheralConnection.DeviceState.DISCONNECTED) {
                removeListeners((ICOBIHub) peripheral);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-connect callbacks first, so a hub change arriving during teardown cannot
        // register the listeners again.
        bookmarkingService.removeAutoConnectListener(this);
        removeListeners(bookmarkingService.getConnectedCOBIHub());
    }

    @Override
    public void onResume() {
        super.onResume();
        bookmarkingService.addAutoConnectListener(this);
        // Calling the callback directly with the current hub, which may be null, sets up the
        // listeners at once instead of waiting for a connect event.
        onConnectedCOBIHubChanged(bookmarkingService.getConnectedCOBIHub());
    }
}
