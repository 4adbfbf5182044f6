/*
 * Analytics user property storing the voice feedback preference as the text "true" or "false".
 */
package bike.cobi.analytics

data class VoiceFeedbackUserProperty(val enabled: Boolean) : AnalyticsUserProperty(
        "voice_feedback_user_pref",
        enabled.toString())
