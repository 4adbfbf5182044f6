/*
 * Singleton event reported under alarm_orange_triggered, with no extra properties attached.
 */
package bike.cobi.analytics

object AlarmOrangedTriggered : AnalyticsEvent("alarm_orange_triggered")
