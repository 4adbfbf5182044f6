/*
 * Takes the enabled flag already as a String and stores that same text as the value.
 */
package bike.cobi.analytics

data class OemThemePrefToggled(val enabled: String) : AnalyticsUserProperty(
    name = "oem_theming_pref",
    value = enabled.toString()
)
