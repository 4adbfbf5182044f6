/*
 * Data-binding adapter that hides the footer TextView for a null count and otherwise shows either
 * a limit message or the count out of ten.
 */
package bike.cobi.app.presentation.modules.contacts.fragments

import android.databinding.BindingAdapter
import android.widget.TextView
import bike.cobi.app.R
import bike.cobi.app.presentation.toViewVisibility

@BindingAdapter(value = ["contactsFooterText"])
fun TextView.setContactsFooterText(contactCount: Int?) {
    visibility = (contactCount != null).toViewVisibility()
    text = when {
        contactCount == null -> null
        // A count of 10 or more shows the limit message; a count of 4 is formatted into the string
        // as "4/10".
        contactCount >= 10 -> resources.getString(R.string.contacts_list_favorite_contacts_max_count)
        else -> resources.getString(R.string.contacts_count_with_count, "$contactCount/10")
    }
}
