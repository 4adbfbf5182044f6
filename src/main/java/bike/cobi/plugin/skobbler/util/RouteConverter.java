/*
 * Maps between the app's RouteMode and the SDK's bicycle route modes in both directions, pairing
 * fastest, quietest and shortest.
 */
package bike.cobi.plugin.skobbler.util;

import bike.cobi.domain.entities.geo.RouteMode;

import com.skobbler.ngx.routing.SKRouteSettings;

public class RouteConverter {

    public static RouteMode fromSKRouteMode(SKRouteSettings.SKRouteMode skRouteMode) {
        // Any SDK mode not listed, including non-bicycle ones, falls to FASTEST; a null argument
        // throws when switched on.
        switch (skRouteMode) {
            case BICYCLE_FASTEST:
            default:
                return RouteMode.FASTEST;
            case BICYCLE_QUIETEST:
                return RouteMode.QUIETEST;
            case BICYCLE_SHORTEST:
                return RouteMode.SHORTEST;
        }
    }

    public static SKRouteSettings.SKRouteMode toSKRouteMode(RouteMode mode) {
        // Modes without a case also become BICYCLE_FASTEST; null throws.
        switch (mode) {
            case FASTEST:
            default:
                return SKRouteSettings.SKRouteMode.BICYCLE_FASTEST;
            case QUIETEST:
                return SKRouteSettings.SKRouteMode.BICYCLE_QUIETEST;
            case SHORTEST:
                return SKRouteSettings.SKRouteMode.BICYCLE_SHORTEST;

        }
    }
}
