// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a geographic coordinate.
package com.skobbler.ngx;

import android.location.Location;

public class SKCoordinate {

    private final double latitude;
    private final double longitude;

    public SKCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The distance in metres (the stand-in's routes and navigation measure with it). */
    public double distanceTo(SKCoordinate other) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results);
        return results[0];
    }

    @Override
    public String toString() {
        return "SKCoordinate(" + latitude + ", " + longitude + ")";
    }
}
