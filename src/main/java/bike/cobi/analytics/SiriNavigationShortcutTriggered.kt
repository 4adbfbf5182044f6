/*
 * A single shared event named siri_navigation_shortcut_triggered, which passes only a name to
 * AnalyticsEvent.
 */
package bike.cobi.analytics

object SiriNavigationShortcutTriggered : AnalyticsEvent(name = "siri_navigation_shortcut_triggered")
