package bike.cobi.intelligence.listener;

import bike.cobi.intelligence.Location;

/**
 * Listener that offers some infos about ride analytics
 *
 */
public interface IRideListener {
    /**
     * Notifies user about new location
     * @param location current location
     * @param timestamp in nanoseconds indicating the time at which this location
     *                  was recognized
     */
    void onLocationRecognized(Location location, long timestamp);

    /**
     * Notifies user about the actual speed
     * @param speed current actual speed
     * @param timestamp in nanoseconds indicating the time at which this speed
     *                  was recognized
     */
    void onSpeedRecognized(double speed, long timestamp);

    /**
     * Notifies user about current heading (direction of movement)
     * @param heading current heading
     * @param timestamp in nanoseconds indicating the time at which this heading
     *                  was recognized
     */
    void onHeadingRecognized(double heading, long timestamp);

    /**
     * Notifies user about current power output
     * @param userPower current user power
     * @param timestamp in nanoseconds indicating the time at which this user power
     *                  was recognized
     */
    void onUserPowerRecognized(double userPower, long timestamp);
}
