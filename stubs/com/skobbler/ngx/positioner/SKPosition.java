// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a GPS fix.
package com.skobbler.ngx.positioner;

import com.skobbler.ngx.SKCoordinate;

/**
 * Holds one fix; speed and altitude are only shown by toString, and altitude stays 0 until
 * setAltitude.
 */
public class SKPosition {

    private final double latitude;
    private final double longitude;
    private final double heading;
    private final double horizontalAccuracy;
    private final double speed;
    private double altitude;

    /** Heading in degrees, accuracy in metres, speed in metres per second. */
    public SKPosition(double latitude, double longitude, double heading, double horizontalAccuracy, double speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.heading = heading;
        this.horizontalAccuracy = horizontalAccuracy;
        this.speed = speed;
    }

    public SKCoordinate getCoordinate() {
        return new SKCoordinate(latitude, longitude);
    }

    public double getHeading() {
        return heading;
    }

    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "SKPosition(" + latitude + ", " + longitude + ", heading " + heading + ", accuracy " + horizontalAccuracy
                + ", speed " + speed + ", altitude " + altitude + ")";
    }
}
