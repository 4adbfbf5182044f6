/*
 * A module described only by its id and name.
 */
package bike.cobi.domain.services.modules

data class ContactsModule(override val id: String, override val name: String) : Module()
