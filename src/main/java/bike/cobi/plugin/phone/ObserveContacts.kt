/*
 * Emits the contact list once read permission is reported as granted. It queries again on the io
 * scheduler whenever the contacts provider signals a change.
 */
package bike.cobi.plugin.phone

import android.provider.ContactsContract

import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.rx.SchedulerFactory

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class ObserveContacts @Inject constructor(
    private val observeContentChanges: ObserveContentChanges,
    private val queryContacts: QueryContacts,
    private val schedulers: SchedulerFactory
) {
    operator fun invoke(whenReadContactsGranted: () -> Observable<Boolean>): Observable<List<Contact>> {
        val queryContactsAsync = { Single.fromCallable { queryContacts() }.subscribeOn(schedulers.io) }
        val queryContactsAsyncAndReQueryWhenContactsChange = {
            observeContentChanges(ContactsContract.Contacts.CONTENT_URI)
                .switchMap { queryContactsAsync().toObservable() }
                .startWith(queryContactsAsync().toObservable())
        }
        // False values are dropped. Each true value starts another independent query-and-watch
        // stream that is merged into the output.
        return whenReadContactsGranted().filter { it }.flatMap { queryContactsAsyncAndReQueryWhenContactsChange() }
    }
}
