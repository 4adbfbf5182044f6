/*
 * A single shared event named tutorial_tc_opened, which passes only a name to AnalyticsEvent.
 */
package bike.cobi.analytics

object ThumbControllerTutorialOpened : AnalyticsEvent(name = "tutorial_tc_opened")
