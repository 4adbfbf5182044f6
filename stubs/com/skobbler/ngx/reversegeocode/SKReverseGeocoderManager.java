// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here), whose reverse geocoder over map data is not rebuilt:
// the place at a coordinate lies in the nearest of a few cities, on the street named by its direction from the city's
// centre ("North Street", "South-East Street", ...), its house number counting the 100 m steps from the centre.
package com.skobbler.ngx.reversegeocode;

import android.location.Location;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.search.SKAddress;
import com.skobbler.ngx.search.SKSearchResult;

public class SKReverseGeocoderManager {

    private static final SKReverseGeocoderManager INSTANCE = new SKReverseGeocoderManager();

    /** Name, country, latitude and longitude of the centre. */
    private static final Object[][] CITIES = {
            {"Berlin", "Germany", 52.5200, 13.4050},
            {"Frankfurt", "Germany", 50.1109, 8.6821},
            {"Munich", "Germany", 48.1372, 11.5756},
            {"Vienna", "Austria", 48.2082, 16.3738},
    };
    private static final String[] DIRECTIONS = {"North", "North-East", "East", "South-East", "South", "South-West", "West", "North-West"};

    public static SKReverseGeocoderManager getInstance() {
        return INSTANCE;
    }

    public SKSearchResult reverseGeocodePosition(SKCoordinate coordinate) {
        Object[] city = null;
        float[] nearest = {Float.MAX_VALUE, 0};
        for (Object[] candidate : CITIES) {
            float[] result = new float[2];
            Location.distanceBetween((double) candidate[2], (double) candidate[3], coordinate.getLatitude(), coordinate.getLongitude(), result);
            if (result[0] < nearest[0]) {
                city = candidate;
                nearest = result;
            }
        }
        String street = DIRECTIONS[Math.round((nearest[1] + 360) % 360 / 45) % 8] + " Street";
        String houseNumber = String.valueOf(Math.round(nearest[0] / 100) + 1);
        return new SKSearchResult(coordinate, street + " " + houseNumber, new SKAddress(street, houseNumber, (String) city[0], (String) city[1]));
    }
}
