/*
 * Exposes the store's favorite contacts that have numbers as LiveData, plus a toolbar title built
 * from how many there are. Each read of either property builds a fresh distinct-change stream from
 * the store.
 */
package bike.cobi.app.presentation.modules.contacts.fragments

import android.arch.lifecycle.LiveData
import android.content.res.Resources
import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.domain.favoriteContactsWithNumbers
import bike.cobi.rxstatestore.IStore
import cobi.livedatax.toLiveData
import javax.inject.Inject

class ContactsExperienceViewModel @Inject constructor(
    private val appStateStore: IStore<AppState>,
    val resources: Resources
) : ReactiveViewModel() {

    val contacts: LiveData<List<Contact>>
        get() {
            return appStateStore.observeDistinct { it.favoriteContactsWithNumbers }
                .toLiveData()
        }

    val toolbarTitle: LiveData<String>
        get() {
            return appStateStore.observeDistinct { it.favoriteContactsWithNumbers }
                .filter { it.isNotEmpty() }
                .map {
                    // Any count other than one, such as 3, picks the plural string and gives "3 "
                    // plus that text; an empty list never reaches here because of the filter
                    // above, so no title is emitted for it.
                    val stringId = if (it.size != 1) R.string.contacts else R.string.contact
                    it.size.toString() + " " + resources.getString(stringId)
                }
                .toLiveData()
        }
}
