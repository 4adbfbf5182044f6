// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): how a navigation runs.
package com.skobbler.ngx.navigation;

import com.skobbler.ngx.util.SKDistanceUnitType;

public class SKNavigationSettings {

    public enum SKNavigationMode {
        DISABLED(0),
        BIKE(1);

        private final int value;

        SKNavigationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SKNavigationMode forInt(int value) {
            for (SKNavigationMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            throw new IllegalArgumentException("no navigation mode " + value);
        }
    }

    public enum SKNavigationType {
        REAL,
        SIMULATION
    }

    private SKNavigationMode navigationMode = SKNavigationMode.BIKE;
    /**
     * The type is only stored here and nothing reads it, so a SIMULATION navigation still follows
     * real positions. In the SDK, a simulation moves the position along the route.
     */
    private SKNavigationType navigationType = SKNavigationType.REAL;
    private float positionerVerticalAlignment;
    private boolean showRealGPSPositions;
    private SKDistanceUnitType distanceUnit = SKDistanceUnitType.DISTANCE_UNIT_KILOMETER_METERS;

    SKNavigationMode getNavigationMode() {
        return navigationMode;
    }

    public void setNavigationMode(SKNavigationMode navigationMode) {
        this.navigationMode = navigationMode;
    }

    public void setNavigationType(SKNavigationType navigationType) {
        this.navigationType = navigationType;
    }

    public void setPositionerVerticalAlignment(float positionerVerticalAlignment) {
        this.positionerVerticalAlignment = positionerVerticalAlignment;
    }

    public void setShowRealGPSPositions(boolean showRealGPSPositions) {
        this.showRealGPSPositions = showRealGPSPositions;
    }

    SKDistanceUnitType getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(SKDistanceUnitType distanceUnit) {
        this.distanceUnit = distanceUnit;
    }
}
