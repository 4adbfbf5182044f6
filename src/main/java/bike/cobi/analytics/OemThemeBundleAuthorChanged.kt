/*
 * User property oem_theming whose value is the author string, passed through unchanged.
 */
package bike.cobi.analytics

data class OemThemeBundleAuthorChanged(val author: String) : AnalyticsUserProperty(
    name = "oem_theming",
    value = author
)
