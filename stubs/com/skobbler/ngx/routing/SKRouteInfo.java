// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a calculated route.
package com.skobbler.ngx.routing;

public class SKRouteInfo {

    private final int routeId;
    private final SKRouteSettings.SKRouteMode mode;
    private final int distance;
    private final int estimatedTime;

    SKRouteInfo(int routeId, SKRouteSettings.SKRouteMode mode, int distance, int estimatedTime) {
        this.routeId = routeId;
        this.mode = mode;
        this.distance = distance;
        this.estimatedTime = estimatedTime;
    }

    public int getRouteID() {
        return routeId;
    }

    public SKRouteSettings.SKRouteMode getMode() {
        return mode;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getEstimatedTime() {
        return estimatedTime;
    }

    /** The stand-in needs no map data along a route: always true. */
    public boolean isCorridorDownloaded() {
        return true;
    }
}
