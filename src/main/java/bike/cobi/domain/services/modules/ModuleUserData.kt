/*
 * Stores a module with the user's enabled state and legal warning acknowledgment; toString omits
 * the acknowledgment.
 */
package bike.cobi.domain.services.modules

data class ModuleUserData(
    val module: Module,
    val enabled: Boolean,
    val acknowledgedLegalWarning: Boolean,
) {
    override fun toString(): String {
        return "ModuleUserData(module=${module.name}, enabled=$enabled)"
    }
}
