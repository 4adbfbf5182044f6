/*
 * Singleton analytics event that carries only its name and marks watch app use during a ride.
 */
package bike.cobi.analytics

object WatchAppUsed : AnalyticsEvent(name = "watch_app_used_during_ride")
