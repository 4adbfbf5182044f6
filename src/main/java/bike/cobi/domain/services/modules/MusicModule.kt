/*
 * Module subtype that supplies id and name and keeps every base flag default.
 */
package bike.cobi.domain.services.modules

data class MusicModule(
    override val id: String,
    override val name: String,
) : Module() {
    override fun toString(): String {
        return "MusicModule(id=$id, name=$name)"
    }
}
