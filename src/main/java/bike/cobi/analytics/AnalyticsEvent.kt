/*
 * Sealed base for events: a name plus string key/value properties, empty unless given.
 */
package bike.cobi.analytics

sealed class AnalyticsEvent(val name: String, val properties: Map<String, String> = emptyMap())
