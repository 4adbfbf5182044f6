/*
 * Singleton event, music_overlay_opened, sent with no properties at all.
 */
package bike.cobi.analytics

object MusicOverlayOpened : AnalyticsEvent(name = "music_overlay_opened")
