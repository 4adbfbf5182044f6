/*
 * Pairs a module with its enabled and canBeDisabled flags; toString shows the module's name only.
 */
package bike.cobi.domain.services.modules

data class ModuleSettingItem(
    val module: Module,
    val enabled: Boolean,
    val canBeDisabled: Boolean,
) {
    override fun toString(): String {
        return "ModuleSettingItem(module=${module.name}, enabled=$enabled, canBeDisabled=$canBeDisabled)"
    }
}
