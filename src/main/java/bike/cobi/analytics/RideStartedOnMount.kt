/*
 * A single shared event named ride_started_on_mount, which passes its name positionally to
 * AnalyticsEvent.
 */
package bike.cobi.analytics

object RideStartedOnMount : AnalyticsEvent("ride_started_on_mount")
