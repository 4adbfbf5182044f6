/*
 * Maps each item view model class to the layout it inflates, with the item always bound to the
 * viewModel variable, for lists driven by the binding collection adapter. Items whose class is not
 * mapped here have no layout.
 */
package bike.cobi.app.presentation.home.modulelist

import bike.cobi.app.BR
import bike.cobi.app.R
import bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.ModuleListPageViewModel
import bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel

import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class ModuleBindings {
    val viewBindings: OnItemBind<*> = OnItemBindClass<Any>()
            .map(ModuleSettingsLauncherViewModel::class.java, BR.viewModel, R.layout.module_settings_launcher)
            .map(ModuleListPageViewModel::class.java, BR.viewModel, R.layout.module_list_page)
            .map(DevKitCardViewModel::class.java, BR.viewModel, R.layout.card_devkit)
            .map(ContactsCardViewModel::class.java, BR.viewModel, R.layout.card_contacts)
}
