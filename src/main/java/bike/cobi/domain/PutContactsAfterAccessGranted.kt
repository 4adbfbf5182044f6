package bike.cobi.domain

import bike.cobi.domain.entities.contacts.Contact

/**
 * Action for setting contacts after access has been granted.
 *
 * @param contacts List of contacts.
 * @param lastSelectedContactId ID of the last selected contact.
 */
data class PutContactsAfterAccessGranted(
    val contacts: List<Contact> = emptyList(),
    val lastSelectedContactId : String? = null
) : AppStateAction()
