/*
 * Provides empty implementations of IPeripheralStateListener's callbacks, so subclasses override
 * only what they need. One callback covers availability. The others cover the currently connected
 * hub, rear light, speed sensor, cadence sensor and heart-rate monitor. Each device argument is
 * annotated @Nullable, so any override has to handle a null device.
 */
package bike.cobi.domain.services.peripherals;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;

public abstract class AbstractPeripheralStateListener implements IPeripheralStateListener {

    @Override
    public void onAvailabilityChanged(boolean available) {

    }

    @Override
    public void onConnectedCOBIHubChanged(@Nullable ICOBIHub connectedCOBIHub) {

    }

    @Override
    public void onConnectedCadenceSensorChanged(@Nullable ICadenceSensor connectedCadenceSensor) {

    }

    @Override
    public void onConnectedHeartRateSensorChanged(@Nullable IHeartRateMonitor connectedHeartRateSensor) {

    }

    @Override
    public void onConnectedRearLightChanged(@Nullable ICOBIRearLight connectedRearLight) {

    }

    @Override
    public void onConnectedSpeedSensorChanged(@Nullable ISpeedSensor connectedSpeedSensor) {

    }

}
