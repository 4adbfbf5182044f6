// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a place found by a search or a reverse geocode.
package com.skobbler.ngx.search;

import com.skobbler.ngx.SKCategories;
import com.skobbler.ngx.SKCoordinate;

public class SKSearchResult {

    private final SKCoordinate location;
    private final String name;
    private final SKAddress address;

    public SKSearchResult(SKCoordinate location, String name, SKAddress address) {
        this.location = location;
        this.name = name;
        this.address = address;
    }

    public SKCoordinate getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    /** Null: the stand-in knows no categories. */
    public SKCategories.SKPOIMainCategory getMainCategory() {
        return null;
    }

    public SKCategories.SKPOICategory getCategory() {
        return null;
    }

    /** Null for a place without an address. */
    public SKAddress getAddress() {
        return address;
    }
}
