package bike.cobi.analytics

/**
 * The module is reported under the property key name, as in ModuleExpAdded.
 */
data class ModuleExpRemoved(val module: String) : AnalyticsEvent(
    name = "successful_login",
    properties = mapOf("name" to module)
)
