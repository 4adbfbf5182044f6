/*
 * Event hub_activation_error carrying the serial number under the property key serial.
 */
package bike.cobi.analytics

data class HubActivationError(val serialNumber: String) : AnalyticsEvent("hub_activation_error", mapOf("serial" to serialNumber))
