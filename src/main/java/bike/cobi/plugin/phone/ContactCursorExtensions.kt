package bike.cobi.plugin.phone

import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Contacts

import bike.cobi.domain.entities.contacts.Contact

/**
 * The contact of a Contacts row; the cursor must supply _ID, DISPLAY_NAME and STARRED, and may
 * supply PHOTO_URI and PHOTO_THUMBNAIL_URI (the full photo is preferred).
 */
fun Cursor.toContact(): Contact = Contact(
    id = getString(getColumnIndex(Contacts._ID)),
    name = getString(getColumnIndex(Contacts.DISPLAY_NAME)) ?: "",
    isFavorite = getInt(getColumnIndex(Contacts.STARRED)) != 0,
    photoUrl = stringOrNull(Contacts.PHOTO_URI) ?: stringOrNull(Contacts.PHOTO_THUMBNAIL_URI)
)

/**
 * The contact with the given and family name of this StructuredName row.
 */
fun Cursor.toExtendedContact(contact: Contact): Contact = contact.copy(
    givenName = stringOrNull(StructuredName.GIVEN_NAME),
    familyName = stringOrNull(StructuredName.FAMILY_NAME)
)

private fun Cursor.stringOrNull(column: String): String? =
    getColumnIndex(column).takeIf { it >= 0 }?.let { getString(it) }
