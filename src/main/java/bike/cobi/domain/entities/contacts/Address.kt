/*
 * Pairs an optional type label with an optional address, sorting by German collation and matching
 * search terms.
 */
package bike.cobi.domain.entities.contacts

import java.text.Collator
import java.util.Locale

data class Address(
    val type: String?,
    val address: String?
) : Comparable<Address> {
    // Entries without an address sort after those with one
    override fun compareTo(other: Address): Int {
        // If the other address is null, this gives 0 when both are null, otherwise -1, so this
        // entry sorts first.
        val b = other.address ?: return if (address == null) 0 else -1
        val a = address ?: return 1
        return collator.compare(a, b)
    }

    fun matchesFilter(filters: Array<String>): Boolean {
        // Every term must occur in the lowercased address or type, so terms must already be
        // lowercase; an empty array matches.
        return filters.all {
            address?.lowercase(Locale.ENGLISH)?.contains(it) == true ||
            type?.lowercase(Locale.ENGLISH)?.contains(it) == true
        }
    }

    companion object {
        private val collator = Collator.getInstance(Locale.GERMAN)
    }
}
