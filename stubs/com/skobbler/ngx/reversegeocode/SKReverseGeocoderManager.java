// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here), whose reverse geocoder over map data is not rebuilt:
// the place at a coordinate is named by the coordinate itself, with no address.
package com.skobbler.ngx.reversegeocode;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.search.SKSearchResult;

import java.util.Locale;

public class SKReverseGeocoderManager {

    private static final SKReverseGeocoderManager INSTANCE = new SKReverseGeocoderManager();

    public static SKReverseGeocoderManager getInstance() {
        return INSTANCE;
    }

    public SKSearchResult reverseGeocodePosition(SKCoordinate coordinate) {
        return new SKSearchResult(coordinate,
                String.format(Locale.US, "%.5f, %.5f", coordinate.getLatitude(), coordinate.getLongitude()));
    }
}
