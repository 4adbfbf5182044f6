/*
 * Drives the contacts screen from app state and a search field. The favourite contacts stream and
 * the search term are combined, filtered and mapped to list rows with avatars on the computation
 * scheduler. Each result posts visibility flags, rows and the row count into LiveData. A separate
 * subscription shows the tutorial from a stored boolean preference, which onTutorialDismissClicked
 * turns off, while onContactsFetched fetches a manual URL when the fetched list is empty.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.search.ISearchFieldViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.favoriteContactsWithNumbers
import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.domain.manualurls.GetContactsManualUrl
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import okhttp3.HttpUrl

class ContactsViewModel @Inject constructor(
        appStateStore: IStore<AppState>,
        private val preferencesService: IPreferencesService,
        private val loadContactAvatarSync: LoadContactAvatarSync,
        private val schedulerFactory: SchedulerFactory,
        lifecycleOwner: LifecycleOwner,
        private val getContactsManualUrl: GetContactsManualUrl)
    : ReactiveViewModel(),
        ISearchFieldViewModel {
    companion object {
        /**
         * Regex for one or more whitespace characters, used to split the search text into terms.
         */
        private const val CONTACTS_SEARCH_TEXT_SEPARATOR = "\\s+"
    }

    /**
     * Rows for the contacts that match the current search term.
     */
    val items: MutableLiveData<List<ContactsListItem>> = MutableLiveData()

    override val searchTerm = mutableLiveData("")

    /**
     * The empty string is posted into searchTerm, which the combined stream in init observes.
     */
    override fun clearSearchTerm() {
        searchTerm.postValue("")
    }

    override val hint: Int = R.string.contacts_search_placeholder

    override val clearButtonVisibility = mutableLiveData(false)

    override val noResultsVisibility = mutableLiveData(false)

    val contactsListVisibility = mutableLiveData(false)

    val noContactsWebViewVisibility = mutableLiveData(false)

    val tutorialVisibility = mutableLiveData(false)

    val contactCount = MutableLiveData<Int>()

    val onLoadContactsManualUrl = SingleLiveEvent<HttpUrl>()

    init {
        // Inside with, this is the favourite contacts stream, the first source for combineLatest.
        with(appStateStore.observeDistinct { it.favoriteContactsWithNumbers }) {
            val searchTermChanges = Observable.fromPublisher(
                    LiveDataReactiveStreams.toPublisher(lifecycleOwner, searchTerm))

            val model = Observables
                    .combineLatest(this, searchTermChanges)
                    .map { (contacts, searchTerm) ->
                        Triple(contacts, contacts
                                .filterWithTerm(searchTerm)
                                .map { contact ->
                                    ContactsListItem(
                                            loadContactAvatarSync(contact.photoUrl),
                                            contact.name,
                                            contact.primaryPhoneNumber?.type ?: "")
                                },
                                searchTerm)
                    }

            // Emissions are observed on a computation thread, so values are published with
            // postValue rather than setValue.
            autoClear(model
                    .subscribeOn(schedulerFactory.computation)
                    .observeOn(schedulerFactory.computation)
                    .subscribe { (contacts, items, searchTerm) ->
                        clearButtonVisibility.postValue(searchTerm.isNotEmpty())
                        noContactsWebViewVisibility.postValue(contacts.isEmpty())
                        // Stays visible for an empty result while a non-blank term is typed: no
                        // items with term "ann" gives true, and no items with term "" gives false.
                        contactsListVisibility.postValue(!items.isEmpty() || (items.isEmpty() && !searchTerm.isBlank()))
                        // Only the row count decides this, so it is true whenever no rows match,
                        // even with an empty search term.
                        noResultsVisibility.postValue(items.isEmpty())
                        this@ContactsViewModel.items.postValue(items)

                        contactCount.postValue(items.size)
                    })
        }

        // Defaults to true, so the tutorial shows until the key is stored as false; filterSome
        // drops empty Optional values.
        autoClear(preferencesService.observeBooleanPreference("KEY_CONTACTS_SHOW_EXPLANATION", true)
                .filterSome()
                .subscribeOn(schedulerFactory.io)
                .subscribe {
                    tutorialVisibility.postValue(it)
                })
    }

    // Splits the filter at whitespace into lower-cased terms and keeps the contacts matching them
    private fun List<Contact>.filterWithTerm(filter: String) : List<Contact> {
        // An empty list or an empty filter returns the list unchanged; a blank filter such as " "
        // still goes through splitting.
        if (isEmpty() || filter.isEmpty()) { return this }

        val terms = filter.split(CONTACTS_SEARCH_TEXT_SEPARATOR.toRegex())
                .dropLastWhile { it.isEmpty() }
                .map { it.toLowerCase() }
                .toTypedArray()

        return filter {
            it.matchesFilter(terms)
        }
    }

    /**
     * Only an empty list triggers work: the manual URL is fetched on the io scheduler and sent
     * once through onLoadContactsManualUrl.
     */
    fun onContactsFetched(contacts: List<Contact>) {
        if (contacts.isEmpty()) {
            autoClear(getContactsManualUrl()
                    .subscribeOn(schedulerFactory.io)
                    .subscribe { url ->
                        onLoadContactsManualUrl.postValue(url)
                    })
        }
    }

    fun onTutorialDismissClicked() {
        // Writes the same key that init observes, which is the source of tutorialVisibility.
        preferencesService.setBooleanPreference("KEY_CONTACTS_SHOW_EXPLANATION", false)
    }
}
