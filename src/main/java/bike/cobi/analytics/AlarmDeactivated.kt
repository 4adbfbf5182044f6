/*
 * Singleton event named alarm_deactivated, sent with the base class's empty property map.
 */
package bike.cobi.analytics

object AlarmDeactivated : AnalyticsEvent("alarm_deactivated")
