/*
 * Splits modules into visible setting items and hidden modules, with a debug string that groups
 * the visible items into enabled and disabled names.
 */
package bike.cobi.domain.services.modules

data class ModuleSettingItems(
    val visibleItems: List<ModuleSettingItem>,
    val hiddenModules: List<Module>,
) {
    /**
     * Built on the first toString call and cached afterwards, so the name lists are computed only
     * once per instance.
     */
    private val stringForDebugging by lazy {
        val hiddenModuleNames = hiddenModules.map { it.name }
        val enabledItems = visibleItems.filter { it.enabled }.map { it.module.name }
        val disabledItems = visibleItems.filter { !it.enabled }.map { it.module.name }

        "ModuleSettingItems(enabledModules=$enabledItems, disabledModules=$disabledItems, hiddenModules=$hiddenModuleNames)"
    }

    override fun toString(): String {
        return stringForDebugging
    }
}
