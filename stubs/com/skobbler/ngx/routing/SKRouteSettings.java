// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): what route to calculate.
package com.skobbler.ngx.routing;

import com.skobbler.ngx.SKCoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what route to calculate; this stub's route manager reads only start, destination and
 * mode, so the restrictions, slopes, extended points, exposure, filtering, route limit and
 * alternative modes are kept but change no route here, unlike the SDK's router.
 */
public class SKRouteSettings {

    public enum SKRouteMode {
        BICYCLE_FASTEST(0),
        BICYCLE_QUIETEST(1),
        BICYCLE_SHORTEST(2);

        private final int value;

        SKRouteMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SKRouteMode forInt(int value) {
            for (SKRouteMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            throw new IllegalArgumentException("no route mode " + value);
        }
    }

    /** What a route keeps away from. */
    public static class SKRouteRestrictions {
        private boolean highWaysAvoided;
        private boolean ferriesAvoided;
        private boolean bicycleCarryAvoided;

        public void setHighWaysAvoided(boolean highWaysAvoided) {
            this.highWaysAvoided = highWaysAvoided;
        }

        public void setFerriesAvoided(boolean ferriesAvoided) {
            this.ferriesAvoided = ferriesAvoided;
        }

        public void setBicycleCarryAvoided(boolean bicycleCarryAvoided) {
            this.bicycleCarryAvoided = bicycleCarryAvoided;
        }
    }

    private final SKRouteRestrictions routeRestrictions = new SKRouteRestrictions();
    private SKRouteMode routeMode = SKRouteMode.BICYCLE_FASTEST;
    private SKCoordinate startCoordinate;
    private SKCoordinate destinationCoordinate;
    private boolean useRoadSlopes;
    private boolean requestExtendedPoints;
    private boolean routeExposed;
    private boolean filterAlternatives;
    private int maximumReturnedRoutes = 1;
    private final List<SKRouteAlternativeSettings> alternativeRouteModes = new ArrayList<>();

    public SKRouteMode getRouteMode() {
        return routeMode;
    }

    public void setRouteMode(SKRouteMode routeMode) {
        this.routeMode = routeMode;
    }

    SKCoordinate getStartCoordinate() {
        return startCoordinate;
    }

    public void setStartCoordinate(SKCoordinate startCoordinate) {
        this.startCoordinate = startCoordinate;
    }

    SKCoordinate getDestinationCoordinate() {
        return destinationCoordinate;
    }

    public void setDestinationCoordinate(SKCoordinate destinationCoordinate) {
        this.destinationCoordinate = destinationCoordinate;
    }

    public SKRouteRestrictions getRouteRestrictions() {
        return routeRestrictions;
    }

    public boolean isUseRoadSlopes() {
        return useRoadSlopes;
    }

    public void setUseRoadSlopes(boolean useRoadSlopes) {
        this.useRoadSlopes = useRoadSlopes;
    }

    public void setRequestExtendedPoints(boolean requestExtendedPoints) {
        this.requestExtendedPoints = requestExtendedPoints;
    }

    public void setRouteExposed(boolean routeExposed) {
        this.routeExposed = routeExposed;
    }

    public void setFilterAlternatives(boolean filterAlternatives) {
        this.filterAlternatives = filterAlternatives;
    }

    public void setMaximumReturnedRoutes(int maximumReturnedRoutes) {
        this.maximumReturnedRoutes = maximumReturnedRoutes;
    }

    public void setAlternativeRouteModes(List<SKRouteAlternativeSettings> alternativeRouteModes) {
        this.alternativeRouteModes.clear();
        this.alternativeRouteModes.addAll(alternativeRouteModes);
    }
}
