/*
 * A single shared event named rearlight_update_failed, which passes only a name to AnalyticsEvent.
 */
package bike.cobi.analytics

object RearlightUpdateFailed : AnalyticsEvent(name = "rearlight_update_failed")
