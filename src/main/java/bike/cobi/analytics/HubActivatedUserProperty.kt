/*
 * User property hub_activated holding the Boolean as text, "true" or "false".
 */
package bike.cobi.analytics

data class HubActivatedUserProperty(val activated: Boolean) : AnalyticsUserProperty("hub_activated", activated.toString())
