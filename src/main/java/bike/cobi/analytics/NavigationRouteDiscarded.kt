/*
 * Singleton event named nav_route_discarded, carrying no property map.
 */
package bike.cobi.analytics

object NavigationRouteDiscarded : AnalyticsEvent(name = "nav_route_discarded")
