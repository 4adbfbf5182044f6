// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a point of a recorded trail.
package com.skobbler.ngx.trail;

public class SKTrailPosition {

    private final double latitude;
    private final double longitude;

    public SKTrailPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
