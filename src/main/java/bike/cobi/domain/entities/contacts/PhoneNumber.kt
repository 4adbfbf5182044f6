/*
 * Holds one phone number with its type label and default flag.
 */
package bike.cobi.domain.entities.contacts

data class PhoneNumber(
    val type: String,
    val number: String,
    val isDefault: Boolean
)
