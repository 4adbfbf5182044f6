/*
 * Narrows a contact list by each flag that is true, applying every filter to the previous result
 * so the conditions combine; if no flag is set, the same list comes back.
 */
package bike.cobi.domain.services.social

import bike.cobi.domain.entities.contacts.Contact

fun List<Contact>.filter(onlyFavorites: Boolean, onlyWithNumber: Boolean, onlyWithAddress: Boolean): List<Contact> {
    var result = this
    if (onlyFavorites) result = result.filter { it.isFavorite }
    if (onlyWithNumber) result = result.filter { it.hasPhoneNumbers }
    if (onlyWithAddress) result = result.filter { it.hasAddresses }
    return result
}
