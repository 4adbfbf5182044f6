/*
 * Builds the siri_navigation_shortcut_donation_skipped event. It keeps the reason string as given
 * and stores accuracy converted with toString.
 */
package bike.cobi.analytics

data class SiriNavigationShortcutDonationSkipped(
    val reason: String,
    val accuracy: Double
) : AnalyticsEvent(
    name = "siri_navigation_shortcut_donation_skipped",
    properties = mapOf(
        "reason" to reason,
        "accuracy" to accuracy.toString()
    )
)
