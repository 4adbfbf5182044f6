/*
 * Callbacks for navigation progress: start, rerouting, reaching or aborting the destination,
 * free-drive road names, visual advice changes, and distance and time updates.
 */
package bike.cobi.domain.services.navigation;

import bike.cobi.domain.entities.geo.Route;

public interface NavigationListener {

    void onNavigationStarted(Route route);

    void onReroutingStarted();

    void onReroutingFinished(Route route);

    void onDestinationReached();

    void onDestinationAborted();

    void onFreeDriveUpdated(String roadName);

    void onVisualAdviceChanged();

    void onUpdateNavigationState(int distanceToAdvice, double distanceToDestination, long remainingTimeInSecs, String road);

}
