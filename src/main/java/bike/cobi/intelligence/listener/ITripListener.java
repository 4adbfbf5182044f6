package bike.cobi.intelligence.listener;

import bike.cobi.intelligence.TripAnalytics;

/**
 * Listener that offers some infos about trip analytics
 *
 */
public interface ITripListener {
    /**
     * Notifies user about current total / riding trip stats such as duration and distance
     * @param distance distance of total / riding trip time
     * @param duration duration of total / riding trip time
     * @param timestamp in nanoseconds indicating the time at which this stats object
     *                  was recognized
     */
    void onRidingStatsRecognized(double distance, long duration, long timestamp);
    /**
     * Counterpart of onRidingStatsRecognized for the whole trip rather than riding time only.
     * Distance, duration and the nanosecond timestamp are read the same way.
     */
    void onTotalStatsRecognized(double distance, long duration, long timestamp);
    /** notifying on a new route's elevation gain and loss during the trip */
    void onElevationGainRecognized(double gain, double loss, long timestamp);
    /** notifying on a new calories stats */
    void onCaloriesRecognized(float calories, long timestamp);

    /**
     * Notifies user about trip restart
     * @param trip trip containing valid totals for the passed trip
     */
    void onTripReset(TripAnalytics.TripSnapshot trip);
}
