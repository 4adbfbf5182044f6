/*
 * Singleton event named alarm_activated; its property map keeps the empty default.
 */
package bike.cobi.analytics

object AlarmActivated : AnalyticsEvent("alarm_activated")
