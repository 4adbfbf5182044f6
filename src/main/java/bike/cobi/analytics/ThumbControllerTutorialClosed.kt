/*
 * A single shared event named tutorial_tc_closed, which passes only a name to AnalyticsEvent.
 */
package bike.cobi.analytics

object ThumbControllerTutorialClosed : AnalyticsEvent(name = "tutorial_tc_closed")
