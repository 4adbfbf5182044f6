/*
 * User property alarm_enabled; the Boolean becomes its text form, "true" or "false".
 */
package bike.cobi.analytics

data class AlarmEnabledUserProperty(val enabled: Boolean) : AnalyticsUserProperty("alarm_enabled", enabled.toString())
