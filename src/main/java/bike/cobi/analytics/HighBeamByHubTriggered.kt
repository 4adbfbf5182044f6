/*
 * Singleton event reported as highbeam_tc_trigged, with an empty property map.
 */
package bike.cobi.analytics

object HighBeamByHubTriggered : AnalyticsEvent("highbeam_tc_trigged")
