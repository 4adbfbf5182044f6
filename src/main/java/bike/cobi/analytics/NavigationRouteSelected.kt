/*
 * Sealed event whose three subclasses all share the name nav_route_selected and differ only in the
 * fixed "type" property, while "guided" is passed through.
 */
package bike.cobi.analytics

sealed class NavigationRouteSelected(val routeType: String, val guided: Boolean) :
    AnalyticsEvent(
        name = "nav_route_selected",
        properties = mapOf("type" to routeType, "guided" to guided.toString())
    ) {
    /**
     * Example: Fastest(true) yields type nav_route_selected_fastest and guided "true" in the
     * property map.
     */
    class Fastest(guided: Boolean) : NavigationRouteSelected(
        routeType = "nav_route_selected_fastest",
        guided = guided
    )

    class Shortest(guided: Boolean) :
        NavigationRouteSelected(
            routeType = "nav_route_selected_shortest",
            guided = guided
        )

    class Quietest(guided: Boolean) :
        NavigationRouteSelected(
            routeType = "nav_route_selected_quitest",
            guided = guided
        )
}
