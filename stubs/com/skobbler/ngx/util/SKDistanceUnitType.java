// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the units of the navigation's distances.
package com.skobbler.ngx.util;

public enum SKDistanceUnitType {
    DISTANCE_UNIT_KILOMETER_METERS,
    DISTANCE_UNIT_MILES_FEET
}
