package bike.cobi.domain.services.track.util;

import bike.cobi.domain.spec.protocol.types.structs.Average;
import bike.cobi.lib.logger.Log;

/**
 * Helper class for calculating the time-weighted average of values that are subject to change over time.
 * (e.g. speed, cadence).
 */
public class ValueAverage {

    private static final String TAG = "ValueAverage";

    private final int minReportingDuration;
    /**
     * These are package-private so SpeedAverage can set duration and average directly.
     */
    double duration;
    Double average;
    private Double lastValue;
    private Double lastTimestamp;
    private double minAcceptedValue, maxAcceptedValue;

    /**
     * Creates a value average. This can enable measure the time-weighted average of values over time.
     *
     * @param minReportingDuration the minimum duration before reporting a value (durations lower than this value will be 0, if not set another way). Helps filtering.
     */
    public ValueAverage(int minReportingDuration) {
        // The default lower bound is 1.0, so held values below 1 add no weight.
        this(1.0, Double.MAX_VALUE, minReportingDuration);
    }

    /**
     * Creates a value average. This can enable measure the time-weighted average of values over time.
     *
     * @param minAcceptedValue     smallest amount that is accepted as a valid input.
     * @param maxAcceptedValue     biggest amount that is accepted as a valid input.
     * @param minReportingDuration the minimum duration before reporting a value (durations lower than this value will be 0, if not set another way). Helps filtering.
     */
    public ValueAverage(double minAcceptedValue, double maxAcceptedValue, int minReportingDuration) {
        this.minAcceptedValue = minAcceptedValue;
        this.maxAcceptedValue = maxAcceptedValue;
        this.minReportingDuration = minReportingDuration;
    }

    /**
     * This has to be called whenever a paused ride is continued. The time between the pause start
     * and the given timestamp is not counted.
     *
     * @param timestamp The timestamp when the pause ended.
     */
    public void endPause(Double timestamp) {
        // Only the timestamp moves and the held value is kept. The next delta starts here, so the
        // paused time adds no weight.
        lastTimestamp = timestamp;
    }

    /**
     * @return the calculated average.
     */
    public Double getAverage() {
        // Until minReportingDuration of accepted time has gathered, the result is 0 whatever has
        // been recorded.
        if (duration < minReportingDuration)
            return 0.0;
        //can happen on app start: first init value is useful if no calculated average exists yet
        if (average == null && (lastValue != null && lastValue > minAcceptedValue && lastValue < maxAcceptedValue))
            return lastValue;
        if (average == null)
            return 0.0;
        return average;
    }

    /**
     * @return the recorded duration to get from the specific value.
     */
    public double getDuration() {
        return duration;
    }

    /**
     * @return the last of the recorded timestamps for calculating the average.
     */
    public Double getLastTimestamp() {
        // Null, before any update or after reset, reads as 0.0.
        return lastTimestamp != null ? lastTimestamp : 0.0;
    }

    /**
     * Initialize average with values to take care of continuous recording (e.g. app killed, low memory)
     *
     * @param initAverage               the initial value and duration.
     * @param totalDurationBeforeUpdate previous timestamp for total length of recording
     */
    public void initializeWith(Average initAverage, Double totalDurationBeforeUpdate) {
        if (initAverage != null && totalDurationBeforeUpdate != null) {
            // lastValue is set to the restored average, so it is held from
            // totalDurationBeforeUpdate until the next update.
            duration = initAverage.duration;
            average = initAverage.value;
            lastValue = initAverage.value;
            lastTimestamp = totalDurationBeforeUpdate;
        }
    }

    /**
     * This method resets the ValueAverage and deletes the recorded data.
     */
    public void reset() {
        average = null;
        duration = 0.0;
        lastTimestamp = null;
        lastValue = null;
    }

    /**
     * This has to be called whenever a ride is paused. It accounts the last value up to the given
     * timestamp; call endPause when the ride is continued.
     *
     * @param timestamp The timestamp when the pause started.
     */
    public void startPause(Double timestamp) {
        // Closes the current interval with the held value and keeps that value as lastValue.
        updateForValue(lastValue, timestamp);
    }

    /**
     * This method defines what happens when a new value is fed into the average.
     *
     * @param value     The new value for the time-weighted average.
     * @param timestamp The timestamp when the new value was recorded.
     */
    public void updateForValue(Double value, Double timestamp) {
        // Timestamps older than the last accepted one are dropped without changing state, while an
        // equal timestamp is accepted. Once lastTimestamp is set, a null timestamp throws on
        // unboxing.
        if (lastTimestamp != null && (timestamp < lastTimestamp)) {
            Log.d(TAG, "rejecting value with older timestamp than last received (timestamp: " + timestamp + ", last received: " + lastTimestamp);
            return;
        }
        // The range check applies to the value held over the interval now ending, not to the new
        // value, which is checked on the next call. A null or out-of-range held value skips the
        // interval and adds neither weight nor duration.
        if (lastValue == null || (lastValue < minAcceptedValue || lastValue > maxAcceptedValue)) {
            Log.v(TAG, "rejecting null/out-of-range value " + value);
        } else if (lastTimestamp != null && !lastTimestamp.equals(timestamp)) {
            Double timedelta = (timestamp) - lastTimestamp;
            if (average == null)
                average = 0.0;
            // Each value is weighted by how long it was held. Average 10 over 20, then value 16
            // held for 10, gives (10*16 + 20*10) / 30 = 12 with duration 30.
            average = (timedelta * lastValue + duration * average) / (duration + timedelta);
            duration += timedelta;
        }
        // The value is stored even if null or out of range. It gets weight only when the next call
        // closes its interval.
        lastValue = value;
        lastTimestamp = timestamp;
    }
}
