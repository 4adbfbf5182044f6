/*
 * Simulates a speed/cadence sensor. On each simulation run it nudges a speed value and a crank
 * cadence value by a per-quantity step, bounds them, and pushes the new values to weakly held
 * listeners. The speed branch runs only when the configuration enables speed simulation and
 * getsSimulated passes for SPEED_CHANGE_PROBABILITY; the crank branch is gated the same way by
 * getUseMockSpeedCadence and CADENCE_CHANGE_PROBABILITY. Wheel cadence is derived from speed and
 * the wheel circumference, which setWheelDiameter can replace at any time. getSpeed and getCadence
 * return the stored values that listeners were last sent.
 */
package bike.cobi.plugin.connectivity.peripheral.mock;

import android.content.Context;

import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensorListener;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration;
import bike.cobi.domain.utils.UnitUtil;
import bike.cobi.lib.logger.Log;

public class MockBLESpeedCadenceSensor extends AbstractBLEDeviceMock implements ISpeedCadenceSensor {
    public static final String IDENTIFIER = "mock_SpeedCadence";
    public static final String NAME = "COBI Speed/Cadence Sensor";

    public static final String TAG = "MockBLESpeedCadenceSensor";

    /**
     * Kept as two separate sets so that a combined listener registered through
     * addSpeedCadenceListener sits in both and receives speed, wheel cadence and crank cadence
     * updates.
     */
    protected WeakListenerSet<ISpeedSensorListener> speedListeners = new WeakListenerSet<ISpeedSensorListener>();
    protected WeakListenerSet<ICadenceSensorListener> cadenceListeners = new WeakListenerSet<ICadenceSensorListener>();

    private static final double SPEED_FACTOR = 0.12;
    private static final double SPEED_MIN = 1.43;
    private static final double SPEED_MAX = 13.37;
    private static final double SPEED_CHANGE_PROBABILITY = 80;

    private static final double CADENCE_FACTOR = 0.57;
    private static final double CADENCE_MAX = 120;
    private static final double CADENCE_MIN = 0;
    private static final double CADENCE_CHANGE_PROBABILITY = 80;
    /**
     * Starts from the configured default diameter and is the basis of the divisor for wheel
     * cadence in doSimulationRun; setWheelDiameter overwrites it.
     */
    private double wheelCircumference = UnitUtil.diameterToCircumference(Config.DEFAULT_WHEEL_DIAMETER.getValue());

    private double speed = 23.4;
    /**
     * Current step added to speed on each simulated run; it is recomputed after every step, so it
     * is state carried between runs rather than a constant.
     */
    private double speedFactor = SPEED_FACTOR;
    private double crankCadence = 60;
    private double crankCadenceFactor = CADENCE_FACTOR;

    private IConnectivityConfiguration configuration;

    public MockBLESpeedCadenceSensor(Context context, IConnectivityConfiguration configuration) {
        super(context);
        this.configuration = configuration;
    }

    @Override
    public void addCadenceListener(ICadenceSensorListener listener) {
        cadenceListeners.add(listener);
    }

    @Override
    public void addSpeedCadenceListener(ISpeedCadenceSensorListener listener) {
        // Adding to both sets compiles only because ISpeedCadenceSensorListener is both a speed
        // and a cadence listener; removeSpeedCadenceListener mirrors this by removing from both.
        speedListeners.add(listener);
        cadenceListeners.add(listener);
    }

    @Override
    public void addSpeedListener(ISpeedSensorListener listener) {
        speedListeners.add(listener);
    }

    @Override
    protected void doSimulationRun() {
        // Runs made while this flag is unset do nothing, so listeners get no updates while the
        // simulation is stopped.
        if (simulationRunning) {
            if(configuration.getUseSpeedSimulation() && getsSimulated(SPEED_CHANGE_PROBABILITY)) {
                //adjust speed
                speed += speedFactor;
                // The factor is recomputed from the unclamped speed before clamping, so it sees
                // whether this step went past SPEED_MIN or SPEED_MAX.
                speedFactor = resetFactor(speedFactor, speed, SPEED_MIN, SPEED_MAX);
                speed = clampValue(speed, SPEED_MIN, SPEED_MAX);

                // Divides by circumference / 1E6: with a circumference of 2000 and a speed of 10,
                // cadence = 10 / 0.002 = 5000. A circumference of 0 gives Infinity under double
                // arithmetic rather than an exception.
                final double cadence = speed / (wheelCircumference / 1E6);
                Log.v(TAG, "simulated SpeedCadenceSensor: Speed: " + speed + " Cadence: " + cadence);

                speedListeners.callAll(new WeakListenerSet.ListenerCaller<ISpeedSensorListener>() {
                    @Override
                    public void call(ISpeedSensorListener listener) {
                        // speed is read from the field when each listener is called, while cadence
                        // is the captured local value.
                        listener.onSpeedChanged(speed);
                        listener.onWheelCadenceChanged(cadence);
                    }
                });
            }

            if(configuration.getUseMockSpeedCadence() && getsSimulated(CADENCE_CHANGE_PROBABILITY)) {
                crankCadence += crankCadenceFactor;
                // Same order as the speed branch: the factor is derived from the raw value first,
                // then the value is bounded by CADENCE_MIN and CADENCE_MAX.
                crankCadenceFactor = resetFactor(crankCadenceFactor, crankCadence, CADENCE_MIN, CADENCE_MAX);
                crankCadence = clampValue(crankCadence, CADENCE_MIN, CADENCE_MAX);

                Log.v(TAG, "simulated SpeedCadenceSensor: Crank cadence: " + crankCadence);

                cadenceListeners.callAll(new WeakListenerSet.ListenerCaller<ICadenceSensorListener>() {
                    @Override
                    public void call(ICadenceSensorListener listener) {
                        listener.onCrankCadenceChanged(crankCadence);
                    }
                });
            }
        }
    }

    @Override
    public double getCadence() {
        return crankCadence;
    }

    @Override
    public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public PeripheralType getPeripheralType() {
        return PeripheralType.SPEED_CADENCE_SENSOR;
    }

    @Override
    public double getSpeed() {
        return speed;
    }

    @Override
    public void removeCadenceListener(ICadenceSensorListener listener) {
        cadenceListeners.remove(listener);
    }

    @Override
    public void removeSpeedCadenceListener(ISpeedCadenceSensorListener listener) {
        speedListeners.remove(listener);
        cadenceListeners.remove(listener);
    }

    @Override
    public void removeSpeedListener(ISpeedSensorListener listener) {
        speedListeners.remove(listener);
    }

    @Override
    public void setWheelDiameter(WheelDiameter diameter) {
        // Only changes the circumference used for later wheel cadence values; nothing is re-sent
        // to listeners here.
        this.wheelCircumference = UnitUtil.diameterToCircumference(diameter.getValue());
    }
}
