/*
 * No-op base for both IRideListener callbacks, letting subclasses override just one.
 */
package bike.cobi.domain.services.intelligence.listener;

public abstract class AbstractRideListener implements IRideListener {

    @Override
    public void onSpeedRecognized(double speedMeterPerSeconds) {}

    @Override
    public void onHeadingRecognized(double trueHeading) {}
}
