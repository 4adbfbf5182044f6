/*
 * Same shape as the entered event, but named module_exp_left instead.
 */
package bike.cobi.analytics

data class ModuleExpLeft(val module: String) : AnalyticsEvent(
    name = "module_exp_left",
    properties = mapOf("name" to module)
)
