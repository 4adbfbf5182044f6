/*
 * Sealed user property under the key frontlight_user_pref; each nested singleton passes its string
 * as both its type and the sent value.
 */
package bike.cobi.analytics

sealed class FrontLightPreferenceUserProperty(val type: String) : AnalyticsUserProperty("frontlight_user_pref", type) {
    object Off : FrontLightPreferenceUserProperty("off")
    /**
     * DayTime's value is written in lowercase as one word.
     */
    object DayTime : FrontLightPreferenceUserProperty("daytime")
    object LowBeam : FrontLightPreferenceUserProperty("lowbeam")
    object HighBeam : FrontLightPreferenceUserProperty("highbeam")
    object Auto : FrontLightPreferenceUserProperty("auto")
}
