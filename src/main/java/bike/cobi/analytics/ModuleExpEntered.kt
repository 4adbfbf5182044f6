package bike.cobi.analytics

/**
 * Event pairing module_exp_entered with the module string under the key "name".
 */
data class ModuleExpEntered(val module: String) : AnalyticsEvent(
    name = "module_exp_entered",
    properties = mapOf("name" to module)
)
