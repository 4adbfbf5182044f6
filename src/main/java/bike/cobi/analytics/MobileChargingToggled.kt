/*
 * Event whose single "config" property holds the Boolean as "true" or "false"; the map is passed
 * positionally.
 */
package bike.cobi.analytics

data class MobileChargingToggled(val enabled: Boolean) : AnalyticsEvent(
    name = "m_charging_toggled",
    mapOf("config" to enabled.toString())
)
