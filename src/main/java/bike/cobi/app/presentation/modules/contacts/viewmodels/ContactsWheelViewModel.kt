/*
 * Exposes the favourite-contact count with a matching label, plus the selected contact's avatar,
 * name and phone type, as LiveData for a view. Both feeds come from two subscriptions to the app
 * state store, made once at construction and each handed to autoClear. Each subscription fires
 * only when its selected value changes. Values are set with postValue, so they can be published
 * from whatever thread the store emits on.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.graphics.Bitmap
import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.utils.ViewUtil
import bike.cobi.domain.AppState
import bike.cobi.domain.favoriteContactsWithNumbers
import bike.cobi.rxstatestore.IStore
import javax.inject.Inject

class ContactsWheelViewModel @Inject constructor(
        appState: IStore<AppState>,
        private val loadContactAvatarSync: LoadContactAvatarSync
) : ReactiveViewModel() {

    val profilePicture = MutableLiveData<Bitmap>()

    val name = MutableLiveData<String>()

    val info = MutableLiveData<String>()

    val contactsCount = MutableLiveData<String>()

    val contactsLabel = MutableLiveData<String>()

    init {
        autoClear(appState.observeDistinct { it.favoriteContactsWithNumbers.size }
                .subscribe { count ->
                    contactsCount.postValue(count.toString())
                    // A count of exactly 1 picks the singular label. Any other count, including 0,
                    // picks the plural label.
                    val contactsLabelId = if (count == 1) R.string.contact else R.string.contacts
                    contactsLabel.postValue(ViewUtil.getString(contactsLabelId))
                })

        autoClear(appState.observeDistinct { it.selectedContact }
                .subscribe {
                    // With no selected contact, info and name become empty strings and the avatar
                    // loader gets a null URL, so it returns the fallback image.
                    val contact = it.toNullable()
                    info.postValue(contact?.primaryPhoneNumber?.type ?: "")
                    // The avatar is loaded synchronously on the emitting thread, so name is posted
                    // only after the bitmap has been read.
                    profilePicture.postValue(loadContactAvatarSync(contact?.photoUrl))
                    name.postValue(contact?.displayName ?: "")
                })
    }

}
