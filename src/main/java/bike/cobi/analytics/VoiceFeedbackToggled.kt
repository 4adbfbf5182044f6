/*
 * Analytics event recording whether voice feedback was switched on or off, sent as a "config"
 * value of "true" or "false".
 */
package bike.cobi.analytics

data class VoiceFeedbackToggled(val enabled: Boolean) : AnalyticsEvent(
        "voice_feedback_toggled",
        mapOf("config" to enabled.toString()))
