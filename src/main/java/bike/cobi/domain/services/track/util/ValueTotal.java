package bike.cobi.domain.services.track.util;

import bike.cobi.lib.logger.Log;

/**
 * Helper class for counting specific values over time e.g. distance,duration,calories.
 * value is added to last value, if the new value is lower than the last one.
 */
public class ValueTotal {
    private static final String TAG = "ValueTotal";
    private double lastReportedTotal = 0.0d;
    private double total;
    private Double lastTimeStamp;

    /**
     * @return lastTimeStamp
     */
    public Double getLastTimeStamp() {
        return lastTimeStamp;
    }

    /**
     * @return total
     */
    public double getTotal() {
        // This is the readings banked from earlier counter runs plus the current reading.
        return total + lastReportedTotal;
    }

    /**
     * Reset values
     */
    public void reset() {
        // lastTimeStamp is kept, so updates older than the last accepted one are still rejected
        // after a reset.
        lastReportedTotal = 0.0d;
        total = 0.0d;
    }

    /**
     * Update the total value counting for given total (current count) and timestamp
     *
     * @param reportedTotal last reported total length (only current ride)
     * @param timeStamp     timestamp of the reported total
     */
    public void updateForValue(double reportedTotal, double timeStamp) {
        // Equal timestamps are accepted.
        if (lastTimeStamp != null && (timeStamp < lastTimeStamp)) {
            Log.d(TAG, "rejecting value with older timestamp than last received (timestamp: "+timeStamp+", last received: "+lastTimeStamp);
            return;
        }
        // Reports of 5, 8 and then 2 leave total at 8 and getTotal at 10.
        if (reportedTotal < lastReportedTotal) //the total is smaller than the total last time - reset
            total += lastReportedTotal;
        lastReportedTotal = reportedTotal;
        lastTimeStamp = timeStamp;
    }
}
