/*
 * Singleton analytics event that carries only its name and marks a watch app install.
 */
package bike.cobi.analytics

object WatchAppInstalled : AnalyticsEvent(name = "watch_app_installed")
