/*
 * Singleton event named hub_update_started, passed with no property map at all.
 */
package bike.cobi.analytics

object HubUpdateStarted : AnalyticsEvent(name = "hub_update_started")
