/*
 * Singleton event reported as hub_init_connection_error, without any properties.
 */
package bike.cobi.analytics

object HubConnectionFailedAfterTimeout: AnalyticsEvent("hub_init_connection_error")
