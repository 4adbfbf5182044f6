// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a search for a place by a line of text.
package com.skobbler.ngx.search;

import com.skobbler.ngx.SKCoordinate;

/**
 * This stub's search manager reads only the mode; coordinates, result count and geocoder are
 * stored unread.
 */
public class SKOnelineSearchSettings {

    public enum SKGeocoderType {
        MAP_SEARCH_OSM
    }

    private final String searchTerm;
    private final SKSearchManager.SKSearchMode searchMode;
    private SKCoordinate gpsCoordinates;
    private int searchResultsNumber;
    private SKGeocoderType onlineGeocoder = SKGeocoderType.MAP_SEARCH_OSM;

    public SKOnelineSearchSettings(String searchTerm, SKSearchManager.SKSearchMode searchMode) {
        this.searchTerm = searchTerm;
        this.searchMode = searchMode;
    }

    SKSearchManager.SKSearchMode getSearchMode() {
        return searchMode;
    }

    public void setGpsCoordinates(SKCoordinate gpsCoordinates) {
        this.gpsCoordinates = gpsCoordinates;
    }

    public void setSearchResultsNumber(int searchResultsNumber) {
        this.searchResultsNumber = searchResultsNumber;
    }

    public void setOnlineGeocoder(SKGeocoderType onlineGeocoder) {
        this.onlineGeocoder = onlineGeocoder;
    }
}
