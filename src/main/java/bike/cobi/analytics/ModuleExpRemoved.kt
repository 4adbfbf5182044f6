/*
 * Event named module_removed, keying the module string as "name" like the other module events.
 */
package bike.cobi.analytics

data class ModuleExpRemoved(val module: String) : AnalyticsEvent(
    name = "module_removed",
    properties = mapOf("name" to module)
)
