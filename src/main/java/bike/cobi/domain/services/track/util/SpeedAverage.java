package bike.cobi.domain.services.track.util;

/**
 * Keeps track of a speed average over time.
 */
public class SpeedAverage extends ValueAverage {


    private static final String TAG = "SpeedAverage";

    /**
     * Default Constructor.
     */
    public SpeedAverage() {
        this(0);
    }

    /**
     * Creates a speed average. This can enable measure the average speed over a certain time.
     *
     * @param minReportingDuration the minimum duration before reporting a value (durations lower than this value will be 0, if not set another way). Helps filtering.
     */
    public SpeedAverage(int minReportingDuration) {
        // The minimum accepted value is 0.0 instead of the base default 1.0, so standing still
        // counts toward the average.
        super(0.0, Double.MAX_VALUE, minReportingDuration);
    }

    /**
     * Initialize average with distance and time instead of value and timestamp.
     *
     * @param distance The distance of the initial average.
     * @param time     The time it took to ride the distance of the initial average.
     */
    @Override
    public void updateForValue(Double distance, Double time) {
        // Replaces the average instead of blending it in. For example, distance 1000 over time 200
        // sets average 5 and duration 200. A zero time is skipped to avoid dividing by zero, and
        // the last value and timestamp stay unchanged.
        if (distance != null && time != 0.0) {
            average = distance / time;
            duration = time;
        }
    }
}
