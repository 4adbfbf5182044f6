/*
 * Module subtype whose canBeDisabled is false, so ModuleService.disableModule keeps it enabled
 * while moving it last.
 */
package bike.cobi.domain.services.modules

data class NavigationModule(
    override val id: String,
    override val name: String,
) : Module() {
    override val canBeDisabled: Boolean get() = false

    override fun toString(): String {
        return "NavigationModule(id=$id, name=$name)"
    }
}
