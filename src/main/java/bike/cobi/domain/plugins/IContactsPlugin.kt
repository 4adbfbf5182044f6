package bike.cobi.domain.plugins

import bike.cobi.domain.entities.contacts.Contact

import io.reactivex.Observable

/**
 * A plugin that provides the ability to listen to changes in contacts and gets
 * all the contacts.
 */
interface IContactsPlugin {
    /**
     * Observe changes in the list of all available contacts.
     *
     * @return An observable `Observable<List<Contact>>`.
     */
    fun observeContacts(): Observable<List<Contact>>

    /**
     * Observe changes in the availability.
     *
     * @return An observable `Observable<Boolean>` that tells whether contacts are available.
     */
    fun observeAvailability(): Observable<Boolean>

    /**
     * Check the permissions for listening to contacts changes.
     *
     * @param requestIfNeeded Whether the corresponding permission should be requested if it is missing.
     */
    fun checkPermissions(requestIfNeeded: Boolean)
}
