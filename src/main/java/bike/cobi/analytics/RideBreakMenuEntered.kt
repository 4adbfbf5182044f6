/*
 * A single shared event named ride_break_menu_entered, which passes only a name to AnalyticsEvent.
 */
package bike.cobi.analytics

object RideBreakMenuEntered : AnalyticsEvent(name = "ride_break_menu_entered")
