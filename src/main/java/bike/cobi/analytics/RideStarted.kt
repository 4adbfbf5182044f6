/*
 * A single shared event named ride_started, which passes only a name to AnalyticsEvent.
 */
package bike.cobi.analytics

object RideStarted : AnalyticsEvent(name = "ride_started")
