/*
 * A single shared event named ride_started_on_bar_tap, which passes only a name to AnalyticsEvent.
 */
package bike.cobi.analytics

object RideStartedByTapOnBar : AnalyticsEvent(name = "ride_started_on_bar_tap")
