/*
 * Screen states the navigation map view can be in.
 */
package bike.cobi.app.presentation.modules.navigation

enum class MapState {
    UNKNOWN, MAP_WITH_SEARCH_BAR, SEARCH_FULLSCREEN, ROUTE_ALTERNATIVES, ROUTE_ALTERNATIVES_LOADING, ROUTE_ACTIVE, TURNBYTURN, FREEDRIVE
}
