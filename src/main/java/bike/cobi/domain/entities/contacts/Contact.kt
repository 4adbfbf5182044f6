/*
 * Models a contact with addresses and numbers, deriving a short display name, a primary number and
 * name-based filter matching.
 */
package bike.cobi.domain.entities.contacts

import java.util.Locale

data class Contact(
    val id: String,
    val name: String,
    val givenName: String? = null,
    val familyName: String? = null,
    val isFavorite: Boolean = false,
    val photoUrl: String? = null,
    val addresses: List<Address> = emptyList(),
    val phoneNumbers: List<PhoneNumber> = emptyList()
) {
    val displayName: String get() {
        // Needs both names; e.g. given "Anna" and family "schmidt" yields "Anna S", otherwise the
        // full name is used.
        return if (givenName.isNullOrEmpty() || familyName.isNullOrEmpty()) {
            name
        } else {
            "$givenName ${familyName.first().uppercaseChar()}"
        }
    }

    val hasAddresses: Boolean
        get() = addresses.isNotEmpty()

    val hasPhoneNumbers: Boolean
        get() = phoneNumbers.isNotEmpty()

    /**
     * The first number flagged default wins; otherwise the first number, or null when the list is
     * empty.
     */
    val primaryPhoneNumber: PhoneNumber?
        get() = phoneNumbers.find { it.isDefault } ?: phoneNumbers.firstOrNull()

    fun matchesFilter(filters: Array<String>): Boolean {
        // All terms must occur in the lowercased name; an empty array matches any contact.
        return filters.all {
            name.lowercase(Locale.ENGLISH).contains(it)
        }
    }
}
