/*
 * Builds the contact list from the Android contacts provider and turns provider change
 * notifications into an Rx stream. queryContacts reads the base contact rows into a map keyed by
 * contact id. Three more queries (structured names, postal addresses, phone numbers) then update
 * only the entries already in that map, and the result is returned sorted by name.
 */
package bike.cobi.plugin.phone

import android.content.ContentResolver
import android.content.res.Resources
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.Contacts

import bike.cobi.domain.entities.contacts.Contact

import io.reactivex.Observable

/**
 * Registers the observer when subscribed and emits Unit on each change the provider reports under
 * contentUri. The observer is unregistered when the subscriber disposes.
 */
fun ContentResolver.observeContentChanges(contentUri: Uri): Observable<Unit> =
    Observable.create<Unit> { emitter ->
        val contentObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                emitter.onNext(Unit)
            }
        }
        // Passing true also reports changes to URIs below contentUri, such as a single contact's
        // URI.
        registerContentObserver(contentUri, true, contentObserver)
        emitter.setCancellable {
            unregisterContentObserver(contentObserver)
        }
    }

fun ContentResolver.queryContacts(resources: Resources): List<Contact> {
    // This query decides which contacts exist, and the later queries only enrich ids already
    // present. If it returns null, the function returns an empty list.
    query(
        Contacts.CONTENT_URI,
        arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.STARRED, Contacts.PHOTO_THUMBNAIL_URI, Contacts.PHOTO_URI),
        null,
        null,
        null
    )?.apply {
        // map closes this cursor once it has read it. If an id repeats, the later row replaces the
        // earlier one.
        val contacts: MutableMap<String, Contact> = map(Cursor::toContact).associateBy { it.id }.toMutableMap()

        // The selection keeps only structured-name rows, because the Data table holds rows of
        // every MIME type.
        query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID,
                ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
                StructuredName.GIVEN_NAME,
                StructuredName.FAMILY_NAME),
            ContactsContract.CommonDataKinds.StructuredName.MIMETYPE + "='" + StructuredName.CONTENT_ITEM_TYPE + "'",
            null, null, null
        )?.let { contactName ->
            contactName.forEachRow {
                val id = contactName.getString(contactName.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID))
                // Rows whose contact id was not returned by the base query are skipped.
                contacts[id]?.let { contact ->
                    contacts[id] = contactName.toExtendedContact(contact)
                }
            }
        }

        query(
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
            arrayOf(
                StructuredPostal.TYPE,
                StructuredPostal.FORMATTED_ADDRESS,
                StructuredPostal.CONTACT_ID
            ), null, null, null
        )?.let { addressCursor ->
            addressCursor.forEachRow {
                val id = addressCursor.getString(addressCursor.getColumnIndex(StructuredPostal.CONTACT_ID))
                contacts[id]?.let { contact ->
                    val address = addressCursor.toAddress()
                    // Each postal row appends one address, so a contact with two address rows ends
                    // up with both, in cursor order.
                    contacts[id] = contact.copy(
                        addresses = contact.addresses + address
                    )
                }
            }
        }

        query(
            Phone.CONTENT_URI,
            arrayOf(Phone.TYPE, Phone.NUMBER, Phone.IS_SUPER_PRIMARY, Phone.CONTACT_ID), null, null, null
        )?.let { phoneCursor ->
            phoneCursor.forEachRow {
                val id = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.CONTACT_ID))
                contacts[id]?.let { contact ->
                    val phoneNumber = phoneCursor.toPhoneNumber(resources)
                    contacts[id] = contact.copy(
                        phoneNumbers = contact.phoneNumbers + phoneNumber
                    )
                }
            }
        }

        // sortedBy is stable, so contacts with equal names keep the order of the base cursor.
        return contacts.values.sortedBy { it.name }
    }
    return emptyList()
}
