/*
 * Drives the contacts card in the module list by exposing a title and a contact photo URL as
 * observable fields. Two store subscriptions made in the constructor keep those fields current. A
 * card click passes the assigned module and the clicked view id to the launch request provider.
 * Because `module` is lateinit, it must be set before any click arrives.
 */
package bike.cobi.app.presentation.home.modulelist.items

import android.content.res.Resources
import android.databinding.ObservableField
import android.support.annotation.IdRes

import bike.cobi.Mockable
import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider
import bike.cobi.domain.AppState
import bike.cobi.domain.services.modules.ContactsModule
import bike.cobi.domain.favoriteContactsWithNumbers
import bike.cobi.rxstatestore.IStore

import javax.inject.Inject

@Mockable
open class ContactsCardViewModel @Inject constructor(
        appStateStore: IStore<AppState>,
        private val resources: Resources,
        private val launchRequestProvider: ModuleLaunchRequestProvider
) : ReactiveViewModel(), ModuleCardViewModel {
    lateinit var module: ContactsModule

    val cardTitle = ObservableField<String>()

    val contactImageUrl = ObservableField<String>()

    init {
        postDefaults() // set start values in case we have no events

        // Each subscription is passed to autoClear rather than kept in a field, so the view model
        // holds no direct reference to it.
        autoClear(appStateStore
                .observeDistinct { it.favoriteContactsWithNumbers }
                .subscribe {
                    // An empty favourites list also clears the photo URL, even when the
                    // selected-contact subscription has already set one.
                    if (it.isEmpty()) {
                        postDefaults()
                    } else {
                        // With three favourite contacts, for example, the count string is
                        // formatted with "3".
                        cardTitle.set(resources.getString(R.string.contacts_count_with_count,
                                it.size.toString()))
                    }
                })

        autoClear(appStateStore
                .observeDistinct { it.selectedContact }
                .subscribe {
                    // When no contact is selected, toNullable yields null and the photo URL is
                    // cleared.
                    contactImageUrl.set(it.toNullable()?.photoUrl)
                })
    }

    private fun postDefaults() {
        cardTitle.set(resources.getString(R.string.contacts_module_title))
        contactImageUrl.set(null)
    }

    override fun handleCardClicked(@IdRes viewId: Int) {
        // Reading `module` before it is assigned throws UninitializedPropertyAccessException.
        launchRequestProvider.markModuleOpened(module, viewId)
    }
}
