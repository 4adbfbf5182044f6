package bike.cobi.app.presentation

import bike.cobi.app.R
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem

import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Each ContactsListItem is bound to the variable with id 28 in list_item_contact.
 */
object ItemBindings {
    // 28 is the generated binding variable id for the list item
    val contactItemBinding: ItemBinding<ContactsListItem> = ItemBinding
        .of<ContactsListItem>(28, R.layout.list_item_contact)
}
