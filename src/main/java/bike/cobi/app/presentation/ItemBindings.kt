package bike.cobi.app.presentation

import bike.cobi.app.BR
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem

import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Each ContactsListItem is bound to the contactItem variable in list_item_contact.
 */
object ItemBindings {
    val contactItemBinding: ItemBinding<ContactsListItem> = ItemBinding
        .of<ContactsListItem>(BR.contactItem, R.layout.list_item_contact)
}
