/*
 * Holds the list of available modules and the subset treated as defaults; isDefaultModule checks
 * membership by Module equality, and toString prints module names only.
 */
package bike.cobi.domain.services.modules

data class KnownModules(
    val availableModules: List<Module>,
    private val defaultModules: List<Module>,
) {
    private val availableModuleNames = availableModules.map { it.name }
    private val defaultModuleNames = defaultModules.map { it.name }

    fun isDefaultModule(module: Module): Boolean {
        return defaultModules.contains(module)
    }

    override fun toString(): String {
        return "KnownModules(availableModules=$availableModuleNames, defaultModules=$defaultModuleNames)"
    }
}
