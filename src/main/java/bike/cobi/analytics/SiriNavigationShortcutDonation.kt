/*
 * Builds the siri_navigation_shortcut_donation event. The destination type is kept as given, while
 * snap distance and accuracy are converted with toString. For example, an accuracy of 3.0 becomes
 * "3.0".
 */
package bike.cobi.analytics

data class SiriNavigationShortcutDonation(
    val destinationType: String,
    val snapDistance: Double,
    val accuracy: Double
) : AnalyticsEvent(
    name = "siri_navigation_shortcut_donation",
    properties = mapOf(
        "destination_type" to destinationType,
        "snap_distance" to snapDistance.toString(),
        "accuracy" to accuracy.toString()
    )
)
