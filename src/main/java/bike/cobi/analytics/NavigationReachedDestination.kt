/*
 * Singleton event with only a name; the trailing comma adds no argument.
 */
package bike.cobi.analytics

object NavigationReachedDestination : AnalyticsEvent(
    name = "nav_arrived",
)
