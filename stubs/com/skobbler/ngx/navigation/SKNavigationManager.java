// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): runs a navigation along the current route of
// SKRouteManager. With each GPS fix it tells its listener the distance and time left to the route's end, and that the
// destination is reached within 20 m of it; a reroute calculates the route anew from the current position.
package com.skobbler.ngx.navigation;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.positioner.SKPositionerManager;
import com.skobbler.ngx.routing.SKRouteManager;
import com.skobbler.ngx.routing.SKRouteSettings;

import java.util.List;

public class SKNavigationManager {

    private static final SKNavigationManager INSTANCE = new SKNavigationManager();
    private static final double ARRIVAL_RADIUS_METERS = 20;
    private static final double CYCLING_SPEED_METERS_PER_SECOND = 15 / 3.6;

    private volatile SKNavigationSettings.SKNavigationMode navigationMode = SKNavigationSettings.SKNavigationMode.DISABLED;
    private volatile SKNavigationListener navigationListener;

    public static SKNavigationManager getInstance() {
        return INSTANCE;
    }

    public void setNavigationListener(SKNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /** The value of the running navigation's SKNavigationMode, DISABLED's when none runs. */
    public int getNavigationMode() {
        return navigationMode.getValue();
    }

    public void startNavigation(SKNavigationSettings settings) {
        navigationMode = settings.getNavigationMode();
        SKPosition position = SKPositionerManager.getInstance().getCurrentGPSPosition(true);
        if (position != null) {
            positionChanged(position);
        }
    }

    public void stopNavigation() {
        navigationMode = SKNavigationSettings.SKNavigationMode.DISABLED;
    }

    /** The plain stand-in draws no advice images; the file is left as it is. */
    public void renderVisualAdviceImage(SKNavigationState.SKCrossingDescriptor crossingDescriptor, String imagePath,
                                        SKVisualAdviceColor colors) {
    }

    private SKCoordinate destination() {
        List<SKCoordinate> route = SKRouteManager.getInstance().getCurrentRouteCoordinates();
        return route.isEmpty() ? null : route.get(route.size() - 1);
    }

    /** Called by the stand-in's positioner with each fix. */
    public void positionChanged(SKPosition position) {
        SKNavigationListener listener = navigationListener;
        SKCoordinate destination = destination();
        if (navigationMode == SKNavigationSettings.SKNavigationMode.DISABLED || listener == null || destination == null) {
            return;
        }
        double distance = position.getCoordinate().distanceTo(destination);
        if (distance <= ARRIVAL_RADIUS_METERS) {
            stopNavigation();
            listener.onDestinationReached();
        } else {
            listener.onUpdateNavigationState(new SKNavigationState((int) Math.round(distance),
                    (int) Math.round(distance / CYCLING_SPEED_METERS_PER_SECOND)));
        }
    }

    /** Called by the stand-in's SKRouteManager.forceReroute(): while navigating, the route from here to its end. */
    public void reroute() {
        SKNavigationListener listener = navigationListener;
        SKPosition position = SKPositionerManager.getInstance().getCurrentGPSPosition(true);
        SKCoordinate destination = destination();
        SKRouteSettings.SKRouteMode mode = SKRouteManager.getInstance().getCurrentRouteMode();
        if (navigationMode == SKNavigationSettings.SKNavigationMode.DISABLED || position == null || destination == null) {
            return;
        }
        if (listener != null) {
            listener.onReRoutingStarted();
        }
        SKRouteSettings settings = new SKRouteSettings();
        settings.setRouteMode(mode != null ? mode : SKRouteSettings.SKRouteMode.BICYCLE_FASTEST);
        settings.setStartCoordinate(position.getCoordinate());
        settings.setDestinationCoordinate(destination);
        SKRouteManager.getInstance().calculateRoute(settings);
    }
}
