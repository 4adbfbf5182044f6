/*
 * A single shared event named rearlight_updated, which passes only a name to AnalyticsEvent.
 */
package bike.cobi.analytics

object RearlightUpdated : AnalyticsEvent(name = "rearlight_updated")
