// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the categories of points of interest.
package com.skobbler.ngx;

public final class SKCategories {

    private SKCategories() {
    }

    public enum SKPOIMainCategory {
        SKPOI_MAIN_CATEGORY_ACCOMODATION,
        SKPOI_MAIN_CATEGORY_FOOD,
        SKPOI_MAIN_CATEGORY_HEALTH,
        SKPOI_MAIN_CATEGORY_LEISURE,
        SKPOI_MAIN_CATEGORY_NIGHTLIFE,
        SKPOI_MAIN_CATEGORY_PUBLIC,
        SKPOI_MAIN_CATEGORY_SERVICES,
        SKPOI_MAIN_CATEGORY_SHOPPING,
        SKPOI_MAIN_CATEGORY_TRANSPORT
    }

    public enum SKPOICategory {
        SKPOI_CATEGORY_BICYCLE,
        SKPOI_CATEGORY_BICYCLE_PARKING,
        SKPOI_CATEGORY_BICYCLE_RENTAL,
        SKPOI_CATEGORY_DRINKING_WATER,
        SKPOI_CATEGORY_SHELTER,
        SKPOI_CATEGORY_HOUSENO
    }
}
