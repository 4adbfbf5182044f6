/*
 * User property komoot_enabled, whose value is the Boolean rendered as "true" or "false".
 */
package bike.cobi.analytics

data class KomootEnabledUserProperty(val enabled: Boolean) : AnalyticsUserProperty(
    name = "komoot_enabled",
    value = enabled.toString()
)
