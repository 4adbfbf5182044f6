package bike.cobi.analytics

/**
 * Sealed base: name is the property key, value its value, always sent as a string.
 */
sealed class AnalyticsUserProperty(val name: String, val value: String)
