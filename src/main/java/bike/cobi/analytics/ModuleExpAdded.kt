/*
 * Event carrying the given module string under the property key "name".
 */
package bike.cobi.analytics

data class ModuleExpAdded(val module: String) : AnalyticsEvent(
    name = "module_added",
    properties = mapOf("name" to module)
)
