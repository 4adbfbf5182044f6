/*
 * Simulates a heart rate monitor whose rate drifts between 53 and 172 in steps of 3. On each
 * simulation tick there is a 20% chance of a step. After a step, the direction flips at either
 * bound and the new rate goes to every heart rate listener.
 */
package bike.cobi.plugin.connectivity.peripheral.mock;

import android.content.Context;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitorListener;
import bike.cobi.lib.logger.Log;

public class MockBLEHeartRateMonitor extends AbstractBLEDeviceMock implements IHeartRateMonitor {
    public static final String TAG = "MockBLEHeartRateMonitor";

    public static final String NAME = "COBI Heartrate Monitor";
    public static final String IDENTIFIER = "mock_HeartRate";
    private static final int HEARTRATE_MIN = 53;
    private static final int HEARTRATE_MAX = 172;
    /**
     * Percent chance per tick, passed to getsSimulated.
     */
    private static final int HEARTRATE_CHANGE_PROBABILITY = 20;
    private static final int HEARTRATE_FACTOR = 3;

    /**
     * Starting value. It is kept across disconnect and reconnect, since nothing resets it.
     */
    private int heartrate = 70;
    private int heartrateFactor = HEARTRATE_FACTOR;
    protected WeakListenerSet<IHeartRateMonitorListener> listeners = new WeakListenerSet<>();

    public MockBLEHeartRateMonitor(Context context) {
        super(context);
    }

    @Override
    public void addHeartRateListener(IHeartRateMonitorListener listener) {
        this.listeners.add(listener);
    }

    @Override
    protected void doSimulationRun() {
        if (getsSimulated(HEARTRATE_CHANGE_PROBABILITY)) {
            heartrate += heartrateFactor;
            // The flip must happen before clamping. For example, 170+3=173 is out of range, so the
            // factor turns to -3 and the rate is then clamped to 172. Clamping first would leave
            // 172 in range, the factor would stay at 3, and the rate would stick at the maximum.
            heartrateFactor = (int) resetFactor(heartrateFactor, heartrate, HEARTRATE_MIN, HEARTRATE_MAX);
            heartrate = (int) clampValue(heartrate, HEARTRATE_MIN, HEARTRATE_MAX);
            // Listeners are called on the simulation thread, not the main thread.
            listeners.callAll(new WeakListenerSet.ListenerCaller<IHeartRateMonitorListener>() {
                @Override
                public void call(IHeartRateMonitorListener listener) {
                    listener.onHeartRateChanged(heartrate);
                }
            });
            Log.v(TAG, "simulated Heartrate: " + heartrate);
        }

    }

    @Override
    public double getHeartRate() {
        return heartrate;
    }

    @Override
    public PeripheralType getPeripheralType() {
        return PeripheralType.HEARTRATE_MONITOR;
    }

    @Override
    public void removeHeartRateListener(IHeartRateMonitorListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
