/*
 * Singleton event named contact_added, carrying the inherited empty property map.
 */
package bike.cobi.analytics

object ContactAdded : AnalyticsEvent("contact_added")
