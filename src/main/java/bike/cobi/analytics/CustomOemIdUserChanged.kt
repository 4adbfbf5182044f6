/*
 * User property custom_oem_id whose value is the given id string as is.
 */
package bike.cobi.analytics

data class CustomOemIdUserChanged(val customOemId: String): AnalyticsUserProperty("custom_oem_id", customOemId)
