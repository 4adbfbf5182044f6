/*
 * Converts between the app's geographic types (Coordinate, PlacemarkCategory) and the mapping
 * SDK's SKCoordinate, SKPosition and SKSearchResult, as stateless static helpers. Search results
 * run through fromSKSearchResult, which builds a Coordinate from location and name, maps the SDK
 * category pair through fromSKCategory, and copies any address fields. The list variant applies
 * that to each result in order. Most methods return null for a null argument instead of throwing,
 * so callers must handle null results.
 */
package bike.cobi.plugin.skobbler.util;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.spec.protocol.types.enums.PlacemarkCategory;

import com.skobbler.ngx.SKCategories;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.search.SKAddress;
import com.skobbler.ngx.search.SKSearchResult;

import java.util.ArrayList;
import java.util.List;

public class CoordinateConverter {

    /**
     * The bicycle-related sub-categories are checked first and win over any main category, e.g.
     * main FOOD with DRINKING_WATER gives BICYCLE_RELEVANT. A null category matches none of them.
     */
    public static PlacemarkCategory fromSKCategory(SKCategories.SKPOIMainCategory mainCategory, SKCategories.SKPOICategory category) {
        if (category == SKCategories.SKPOICategory.SKPOI_CATEGORY_BICYCLE
                || category == SKCategories.SKPOICategory.SKPOI_CATEGORY_BICYCLE_PARKING
                || category == SKCategories.SKPOICategory.SKPOI_CATEGORY_BICYCLE_RENTAL
                || category == SKCategories.SKPOICategory.SKPOI_CATEGORY_DRINKING_WATER
                || category == SKCategories.SKPOICategory.SKPOI_CATEGORY_SHELTER) {

            return PlacemarkCategory.BICYCLE_RELEVANT;

        } else if (mainCategory != null && category != SKCategories.SKPOICategory.SKPOI_CATEGORY_HOUSENO) {

            // Reached only with a non-null main category, which the switch needs, and never for
            // house-number entries; those end with null, as does a null main category.
            switch (mainCategory) {
                case SKPOI_MAIN_CATEGORY_ACCOMODATION:
                    return PlacemarkCategory.ACCOMODATION;
                case SKPOI_MAIN_CATEGORY_FOOD:
                    return PlacemarkCategory.FOOD;
                case SKPOI_MAIN_CATEGORY_HEALTH:
                    return PlacemarkCategory.HEALTH;
                case SKPOI_MAIN_CATEGORY_LEISURE:
                    return PlacemarkCategory.LEISURE;
                case SKPOI_MAIN_CATEGORY_NIGHTLIFE:
                    return PlacemarkCategory.NIGHTLIFE;
                case SKPOI_MAIN_CATEGORY_PUBLIC:
                    return PlacemarkCategory.PUBLIC;
                case SKPOI_MAIN_CATEGORY_SERVICES:
                    return PlacemarkCategory.SERVICE;
                case SKPOI_MAIN_CATEGORY_SHOPPING:
                    return PlacemarkCategory.SHOPPING;
                case SKPOI_MAIN_CATEGORY_TRANSPORT:
                    return PlacemarkCategory.TRANSPORT;
                // Main categories not listed here fall out of the switch and end with null below.
                default:

            }

        }

        return null;
    }

    public static Coordinate fromSKCoordinate(SKCoordinate coordinate) {
        if (coordinate == null) {
            return null;
        }
        // Only latitude and longitude are carried over; no name, category or address is set.
        return new Coordinate.Builder(coordinate.getLatitude(), coordinate.getLongitude()).build();
    }

    public static Coordinate fromSKSearchResult(SKSearchResult searchResult) {
        if (searchResult == null) {
            return null;
        }
        // The location is read unguarded, so each non-null result must carry one.
        Coordinate coordinate = new Coordinate.Builder(searchResult.getLocation().getLatitude(), searchResult.getLocation().getLongitude())
                .setName(searchResult.getName())
                .setCategory(fromSKCategory(searchResult.getMainCategory(), searchResult.getCategory()))
                .build();
        // Address fields are set after build through setters; without an address they keep
        // whatever the builder left.
        SKAddress address = searchResult.getAddress();
        if (address != null) {
            coordinate.setCity(address.getCity());
            coordinate.setCountry(address.getCountry());
            coordinate.setPostCode(address.getZipCode());
            coordinate.setHouseNumber(address.getHouseNumber());
            coordinate.setState(address.getState());
            coordinate.setStreet(address.getStreet());
        }
        return coordinate;
    }

    /**
     * A null list gives null, not an empty list; a null element gives a null entry, since
     * fromSKSearchResult returns null for it.
     */
    public static List<Coordinate> fromSKSearchResultList(List<SKSearchResult> skSearchResultList) {
        if (skSearchResultList == null) {
            return null;
        }
        // The output keeps the input's order and size, one Coordinate per result.
        List<Coordinate> coordinateList = new ArrayList<Coordinate>();
        for (SKSearchResult result : skSearchResultList) {
            coordinateList.add(fromSKSearchResult(result));
        }
        return coordinateList;
    }

    public static SKCoordinate toSKCoordinate(Coordinate coordinate) {
        if (coordinate == null) {
            return null;
        }
        // Delegates to the two-double overload, so only position is kept; bearing, accuracy and
        // speed are dropped.
        return toSKCoordinate(coordinate.getLat(), coordinate.getLng());
    }

    public static SKPosition toSkPosition(Coordinate coordinate) {
        if (coordinate == null) {
            return null;
        }

        // Unlike toSKCoordinate, this keeps bearing, horizontal accuracy and speed as well, passed
        // in that order after latitude and longitude.
        return new SKPosition(coordinate.getLat(), coordinate.getLng(), coordinate.getBearing(), coordinate.getHAccuracy(), coordinate.getSpeed());
    }

    /**
     * Takes primitives, so there is no null case; every call returns a new SKCoordinate.
     */
    public static SKCoordinate toSKCoordinate(double lat, double lng) {
        return new SKCoordinate(lat, lng);
    }
}
