/*
 * Immutable row model pairing a contact's avatar bitmap with its name and info text.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import android.graphics.Bitmap

data class ContactsListItem(
        val image: Bitmap,
        val name: String,
        val info: String)
