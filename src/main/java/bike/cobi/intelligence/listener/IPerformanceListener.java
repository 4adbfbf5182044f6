package bike.cobi.intelligence.listener;

import bike.cobi.intelligence.PerformanceAnalytics;

/**
 * Listener that offers some infos about performance analytics
 *
 */
public interface IPerformanceListener {
    /**
     * Notifies user about current fitness performance
     * @param performance amount of current performance
     * @param timestamp in nanoseconds indicating the time at which this performance
     *                  was recognized
     */
    void onPerformanceRecognized(short performance, long timestamp);

    /**
     * Notifies user about the amount of calories burnt and the current burn rate
     * @param calories total amount of burnt calories
     * @param caloryBurnRate rate of burning
     * @param timestamp in nanoseconds indicating the time at which this rate
     *                  was recognized
     */
    void onCaloriesRecognized(float calories, float caloryBurnRate, long timestamp);

    /**
     * Notifies user about current fitness zone
     * @param fitnessZone fitness zone
     * @param timestamp in nanoseconds indicating the time at which this zone
     *                  was recognized
     */
    void onFitnessZoneRecognized(PerformanceAnalytics.FitnessZone fitnessZone, long timestamp);

    /**
     * Notifies user about gear shift suggestion
     * @param gearShiftSuggestion shift suggestion
     * @param timestamp in nanoseconds indicating the time at which this suggestion
     *                  was recognized
     */
    void onGearShiftSuggestionRecognized(
            PerformanceAnalytics.GearShiftSuggestion gearShiftSuggestion, long timestamp);
}
