/*
 * User property health_enabled; the Boolean is sent as "true" or "false".
 */
package bike.cobi.analytics

data class HealthEnabledUserProperty(val enabled: Boolean) : AnalyticsUserProperty("health_enabled", enabled.toString())
