/*
 * Singleton event named nav_search, with no properties passed.
 */
package bike.cobi.analytics

object NavigationSearchBarTapped : AnalyticsEvent(name = "nav_search")
