/*
 * Sealed event frontlight_config_toggled; each singleton stores its string under the config key,
 * so Auto sends config=auto.
 */
package bike.cobi.analytics

sealed class FrontlightConfigToggled(val config: String) : AnalyticsEvent("frontlight_config_toggled", mapOf("config" to config)) {
    object Off : FrontlightConfigToggled("off")
    object Auto : FrontlightConfigToggled("auto")
    object HighBeam : FrontlightConfigToggled("highbeam")
    object LowBeam : FrontlightConfigToggled("lowbeam")
}
