package bike.cobi.intelligence.listener;

import bike.cobi.intelligence.ActivityAnalytics;
import bike.cobi.intelligence.Analyst;

/**
 * Listener that offers some infos about activity analytics
 *
 */
public interface IActivityListener {
    /**
     * Notifies user about changed activity recognition
     * @param activity such as biking, walking, running, etc
     * @param timestamp in nanoseconds indicating the time at which this activity
     *                  was recognized
     */
    void onActivityRecognized(ActivityAnalytics.ActivityType activity, long timestamp);

    /**
     * Notifies user about changed accident chance level
     * @param alertLevel the likelihood of an accident
     * @param timestamp in nanoseconds indicating the time at which this alert level
     *                  was recognized
     */
    void onAccidentChanceRecognized(float alertLevel, long timestamp);

    /**
     * Notifies user about changed orientation recognition
     * @param orientation confidences of the recognized device orientation
     * @param timestamp in nanoseconds indicating the time at which this orientation
     *                  was recognized
     */
    void onDeviceOrientationRecognized(Analyst.ConfidenceLevel[] orientation, long timestamp);
}
