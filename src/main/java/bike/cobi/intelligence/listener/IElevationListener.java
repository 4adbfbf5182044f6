package bike.cobi.intelligence.listener;

import bike.cobi.intelligence.ElevationAnalytics;

/**
 * Listener that offers some infos about elevation analytics
 *
 */
public interface IElevationListener {
    /**
     * Notifies the user about route's weather analytics
     * @param weatherChange predicted change in weather
     * @param temperature temperature prognosis based on change
     * @param timestamp in nanoseconds indicating the time at which this weather
     *                  change was recognized
     */
    void onWeatherChangeRecognized(
            ElevationAnalytics.WeatherChange weatherChange,
            float temperature,
            long timestamp);

    /**
     * Notifies user about rider's route's grade.
     *
     * @param grade amount of uphill (positive) / downhill (negative) slope
     * @param timestamp in nanoseconds indicating the time at which this grade
     *                  was recognized
     */
    void onElevationGradeRecognized(double grade, long timestamp);

    /**
     * Notifies user about recognized altitude.
     *
     * @param altitude current altitude
     * @param timestamp in nanoseconds indicating the time at which this altitude
     *                  was recognized
     */
    void onAltitudeRecognized(double altitude, long timestamp);
}
