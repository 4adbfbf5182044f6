/*
 * User property set positionally: first the fixed name, then the Boolean as text.
 */
package bike.cobi.analytics

data class MobileChargingUserProperty(val enabled: Boolean) : AnalyticsUserProperty(
    "m_charging_user_pref",
    enabled.toString()
)
