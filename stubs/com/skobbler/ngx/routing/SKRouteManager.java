// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here), whose routing engine is not rebuilt: a route is the
// straight line between the given points (start and destination, or the given positions), with its length and the time
// it takes at 15 km/h. Routes are calculated on a background thread and reported to the route listener; the first
// route of a calculation becomes the current one.
package com.skobbler.ngx.routing;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.navigation.SKAdvisorSettings;
import com.skobbler.ngx.navigation.SKNavigationManager;
import com.skobbler.ngx.positioner.SKPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SKRouteManager {

    private static final SKRouteManager INSTANCE = new SKRouteManager();
    private static final double CYCLING_SPEED_METERS_PER_SECOND = 15 / 3.6;

    private final ExecutorService engine = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SKRouteManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, List<SKCoordinate>> routes = new LinkedHashMap<>();
    private final Map<Integer, SKRouteSettings.SKRouteMode> modes = new LinkedHashMap<>();
    private volatile SKRouteListener routeListener;
    private SKAdvisorSettings advisorSettings;
    private int nextRouteId = 1;
    private int currentRouteId = -1;

    public static SKRouteManager getInstance() {
        return INSTANCE;
    }

    public void setRouteListener(SKRouteListener routeListener) {
        this.routeListener = routeListener;
    }

    public void setAdvisorSettings(SKAdvisorSettings advisorSettings) {
        this.advisorSettings = advisorSettings;
    }

    public void calculateRoute(SKRouteSettings settings) {
        SKCoordinate start = settings.getStartCoordinate();
        SKCoordinate destination = settings.getDestinationCoordinate();
        SKRouteSettings.SKRouteMode mode = settings.getRouteMode();
        engine.execute(() -> {
            if (start == null) {
                fail(SKRouteListener.SKRoutingErrorCode.INVALID_START);
            } else if (destination == null) {
                fail(SKRouteListener.SKRoutingErrorCode.INVALID_DESTINATION);
            } else if (start.distanceTo(destination) < 1) {
                fail(SKRouteListener.SKRoutingErrorCode.SAME_START_AND_DESTINATION);
            } else {
                complete(addRoute(mode, Arrays.asList(start, destination)));
            }
        });
    }

    /** The route through the positions, in their order. */
    public void calculateRouteWithPoints(List<SKPosition> positions, SKRouteSettings settings) {
        List<SKCoordinate> points = new ArrayList<>();
        for (SKPosition position : positions) {
            points.add(position.getCoordinate());
        }
        SKRouteSettings.SKRouteMode mode = settings.getRouteMode();
        engine.execute(() -> {
            if (points.size() < 2) {
                fail(SKRouteListener.SKRoutingErrorCode.ROUTE_CANNOT_BE_CALCULATED);
            } else {
                complete(addRoute(mode, points));
            }
        });
    }

    private synchronized SKRouteInfo addRoute(SKRouteSettings.SKRouteMode mode, List<SKCoordinate> points) {
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += points.get(i - 1).distanceTo(points.get(i));
        }
        int routeId = nextRouteId++;
        routes.put(routeId, points);
        modes.put(routeId, mode);
        currentRouteId = routeId;
        return new SKRouteInfo(routeId, mode, (int) Math.round(distance), (int) Math.round(distance / CYCLING_SPEED_METERS_PER_SECOND));
    }

    private void complete(SKRouteInfo routeInfo) {
        SKRouteListener listener = routeListener;
        if (listener != null) {
            listener.onRouteCalculationCompleted(routeInfo);
            listener.onAllRoutesCompleted();
        }
    }

    private void fail(SKRouteListener.SKRoutingErrorCode errorCode) {
        SKRouteListener listener = routeListener;
        if (listener != null) {
            listener.onRouteCalculationFailed(errorCode);
            listener.onAllRoutesCompleted();
        }
    }

    /** The route's points, empty for an unknown id. */
    public synchronized List<SKCoordinate> getCoordinatesForRouteByUniqueId(int routeId) {
        List<SKCoordinate> points = routes.get(routeId);
        return points != null ? new ArrayList<>(points) : Collections.emptyList();
    }

    /** The current route's points, empty without one (the stand-in's navigation follows them). */
    public synchronized List<SKCoordinate> getCurrentRouteCoordinates() {
        return getCoordinatesForRouteByUniqueId(currentRouteId);
    }

    public synchronized void setCurrentRouteByUniqueId(int routeId) {
        if (routes.containsKey(routeId)) {
            currentRouteId = routeId;
        }
    }

    /** The current route's mode, null without one. */
    public synchronized SKRouteSettings.SKRouteMode getCurrentRouteMode() {
        return modes.get(currentRouteId);
    }

    public synchronized int getNumberOfCalculatedRoutes() {
        return routes.size();
    }

    public synchronized void clearCurrentRoute() {
        currentRouteId = -1;
    }

    /** Forgets every route but the current one. */
    public synchronized void clearRouteAlternatives() {
        routes.keySet().retainAll(Collections.singleton(currentRouteId));
        modes.keySet().retainAll(Collections.singleton(currentRouteId));
    }

    public synchronized void clearAllRoutesFromCache() {
        routes.clear();
        modes.clear();
        currentRouteId = -1;
    }

    /** While a navigation runs, calculates its route anew from the current position. */
    public void forceReroute() {
        SKNavigationManager.getInstance().reroute();
    }
}
