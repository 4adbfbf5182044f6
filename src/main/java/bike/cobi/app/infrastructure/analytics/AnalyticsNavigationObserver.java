/*
 * Turns navigation callbacks into analytics events for route selection, arrival at the destination
 * and abandoning it. The constructor subscribes both listeners to the navigation service, and
 * route changes flow through logRouteSelected.
 */
package bike.cobi.app.infrastructure.analytics;

import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.navigation.AbstractNavigationListener;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.IRouteSelectionListener;
import bike.cobi.domain.services.navigation.NavigationListener;

public class AnalyticsNavigationObserver extends BaseAnalyticsObserver {
    private IRouteSelectionListener routeSelectionListener = new IRouteSelectionListener() {
        @Override
        public void onCurrentRouteChanged(Route newRoute) {
            // A null route is skipped, so only a newly set route is logged.
            if (newRoute == null)
                return;
            logRouteSelected(newRoute);
        }
    };

    private NavigationListener navigationListener = new AbstractNavigationListener() {
        @Override
        public void onDestinationReached() {
            analyticsService.logEvent("nav_arrived");
        }

        @Override
        public void onDestinationAborted() {
            analyticsService.logEvent("nav_route_discarded");
        }
    };

    private INavigationService navigationService;

    public AnalyticsNavigationObserver(IAnalyticsService analyticsService, INavigationService navigationService) {
        super(analyticsService);
        this.navigationService = navigationService;
        this.navigationService.addRouteSelectionListener(routeSelectionListener);
        this.navigationService.addNavigationListener(navigationListener);
    }

    private void logRouteSelected(Route route) {
        // Static routes log an extra track event before the general selection event, so one
        // selection can produce two events.
        if (route.getRouteMode() == RouteMode.STATIC) {
            analyticsService.logEvent("komoot_track_selected");
        }

        // Keys and values are parallel arrays: the value at each index belongs to the key at the
        // same index.
        String[] keys = new String[]{"route_alternative", "distance"};
        // The route mode is reported by its enum constant name, and the distance is divided by
        // 1000 before being turned into text.
        String[] values = new String[]{route.getRouteMode().name(), String.valueOf(route.getDistance() / 1000)};
        analyticsService.logEvent("nav_route_selected", keys, values);
    }
}
