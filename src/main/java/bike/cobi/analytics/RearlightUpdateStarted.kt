/*
 * A single shared event named rearlight_update_started, which passes only a name to
 * AnalyticsEvent.
 */
package bike.cobi.analytics

object RearlightUpdateStarted : AnalyticsEvent(name = "rearlight_update_started")
