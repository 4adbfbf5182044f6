/*
 * Reads the phone type and number columns from the cursor's current row into an Address, so the
 * cursor must already be positioned on a row.
 */
package bike.cobi.plugin.phone

import android.database.Cursor
import android.provider.ContactsContract

import bike.cobi.domain.entities.contacts.Address

fun Cursor.toAddress(): Address {
    val type = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
    val number = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

    return Address(
        type,
        number
    )
}
