/*
 * Converts Android fixes into domain Coordinates and maps the plugin's numeric location priority
 * onto Google Play Services request priorities. Both methods are static helpers used by the fused
 * location plugin in this package.
 */
package bike.cobi.plugin.location;

import android.location.Location;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.geo.Coordinate;

import com.google.android.gms.location.LocationRequest;

class Converter {

    private Converter() { }

    @Nullable
    static Coordinate convertLocation(@Nullable Location location) {

        if (location == null) {
            return null;
        }

        // The time is the fix time reported by the Android location.
        Coordinate.Builder builder = new Coordinate.Builder(location.getLatitude(), location.getLongitude())
                .setTime(location.getTime())
                .setProvider(location.getProvider());

        // Each optional field is copied only when the fix reports it, so absent values stay unset
        // on the builder rather than being set to zero.
        if (location.hasAltitude()) {
            builder.setAltitude(location.getAltitude());
        }
        if (location.hasSpeed()) {
            builder.setSpeed(location.getSpeed());
        }
        if (location.hasAccuracy()) {
            builder.setHAccuracy(location.getAccuracy());
        }
        if (location.hasBearing()) {
            builder.setBearing(location.getBearing());
        }

        return builder.build();
    }

    // maps the plugin priority (0 = high accuracy, 1 = balanced, 2 = low power) to the Google API priority
    static int convertToGoogleApiPriority(int priority) {
        switch (priority) {
            case 0:
                return LocationRequest.PRIORITY_HIGH_ACCURACY;
            case 1:
                return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
            case 2:
                return LocationRequest.PRIORITY_LOW_POWER;
            default:
                // Any value outside 0 to 2, including negatives, requests no power at all.
                return LocationRequest.PRIORITY_NO_POWER;
        }
    }

}
