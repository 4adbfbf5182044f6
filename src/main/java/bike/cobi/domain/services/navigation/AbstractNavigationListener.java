/*
 * Gives every NavigationListener callback an empty body, so a subclass overrides only the events
 * it handles. NavigationService uses an anonymous subclass and still calls super, which does
 * nothing.
 */
package bike.cobi.domain.services.navigation;

import bike.cobi.domain.entities.geo.Route;

public abstract class AbstractNavigationListener implements NavigationListener {

    @Override
    public void onNavigationStarted(Route route) {
    }

    @Override
    public void onReroutingStarted() {
    }

    @Override
    public void onReroutingFinished(Route route) {
    }

    @Override
    public void onDestinationReached() {
    }

    @Override
    public void onDestinationAborted() {
    }

    @Override
    public void onFreeDriveUpdated(String roadName) {
    }

    @Override
    public void onVisualAdviceChanged() {
    }

    @Override
    public void onUpdateNavigationState(int distanceToAdvice, double distanceToDestination, long remainingTimeInSecs, String road) {
    }

}
