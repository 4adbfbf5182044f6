package bike.cobi.domain.services.peripherals;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;

/**
 * Key interface for realtime state changes of different peripheral devices.
 * Focuses on state and availability changes only, not on the information about the devices.
 */
public interface IPeripheralStateListener {
    /**
     * The connected COBI hub device has changed.
     * @param device the newly connected device or null
     */
    void onConnectedCOBIHubChanged(@Nullable ICOBIHub device);

    /**
     * The connected rear light device has changed.
     * @param device the newly connected device or null
     */
    void onConnectedRearLightChanged(@Nullable ICOBIRearLight device);

    /**
     * The connected speed sensor device has changed.
     * @param device the newly connected device or null
     */
    void onConnectedSpeedSensorChanged(@Nullable ISpeedSensor device);

    /**
     * The connected heart rate monitor device has changed.
     * @param device the newly connected device or null
     */
    void onConnectedHeartRateSensorChanged(@Nullable IHeartRateMonitor device);

    /**
     * The connected cadence sensor device has changed.
     * @param device the newly connected device or null
     */
    void onConnectedCadenceSensorChanged(@Nullable ICadenceSensor device);

    /**
     * The availability of at least one peripheral sensor has changed
     *
     * @param isSensorAvailable true if the peripheral sensors were successfully accessed, false otherwise
     */
    void onAvailabilityChanged(boolean isSensorAvailable);
}
