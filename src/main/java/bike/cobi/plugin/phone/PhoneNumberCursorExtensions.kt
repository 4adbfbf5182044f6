/*
 * Maps the current phone-data row to a PhoneNumber. The cursor must include the NUMBER, TYPE and
 * IS_SUPER_PRIMARY columns.
 */
package bike.cobi.plugin.phone

import android.content.res.Resources
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Phone.getTypeLabel

import bike.cobi.domain.entities.contacts.PhoneNumber

fun Cursor.toPhoneNumber(resources: Resources): PhoneNumber {
    val number = getString(getColumnIndex(Phone.NUMBER))
    val type = getInt(getColumnIndex(Phone.TYPE))
    // Any non-zero flag marks the number as the contact's default.
    val isPrimary = getInt(getColumnIndex(Phone.IS_SUPER_PRIMARY)) != 0
    return PhoneNumber(
        type = getTypeLabel(resources, type, null).toString(),
        number = number,
        isDefault = isPrimary
    )
}
