/*
 * A single shared event named ride_ended_on_bar_tap, which passes only a name to AnalyticsEvent.
 */
package bike.cobi.analytics

object RideEndedByTapOnBar : AnalyticsEvent(name = "ride_ended_on_bar_tap")
