/*
 * Callbacks for speed, named in metres per second, and true heading.
 */
package bike.cobi.domain.services.intelligence.listener;

public interface IRideListener {
    void onSpeedRecognized(double speedMeterPerSeconds);
    void onHeadingRecognized(double trueHeading);
}
