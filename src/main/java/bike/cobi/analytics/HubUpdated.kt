/*
 * Singleton event with only its name, hub_updated, and no properties.
 */
package bike.cobi.analytics

object HubUpdated : AnalyticsEvent(name = "hub_updated")
