/*
 * Connects the contacts plugin to the app state store. Changes in access and new contact lists are
 * dispatched as actions, and the selected contact's id is saved under a preference key, then sent
 * back with the next contact list. initialize must run once: its three subscriptions are never
 * disposed, so a second call would repeat every dispatch.
 */
package bike.cobi.domain.services.social

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.PutContactsAfterAccessGranted
import bike.cobi.domain.UpdateContactsAccess
import bike.cobi.domain.dispatch
import bike.cobi.domain.plugins.IContactsPlugin
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
class ContactsStateProvider @Inject constructor(
    private val contactsPlugin: IContactsPlugin,
    private val stateStore: IStore<AppState>,
    private val schedulerFactory: SchedulerFactory,
    private val preferencesService: IPreferencesService
) {
    fun initialize() {
        contactsPlugin.observeAvailability()
            .subscribe { isGranted -> stateStore.dispatch(UpdateContactsAccess(isGranted)) }
            .neverDispose()

        contactsPlugin.observeContacts()
            .subscribe { contacts ->
                schedulerFactory.io.scheduleDirect {
                    // This runs on the io scheduler, so the preference read and the dispatch that
                    // follows both happen there, not on the plugin's emitting thread.
                    val lastSelectedContactId = preferencesService.getStringPreference("KEY_LAST_CONTACT_ID", null)
                    stateStore.dispatch(PutContactsAfterAccessGranted(contacts, lastSelectedContactId))
                }
            }
            .neverDispose()

        // observeDistinct emits only when the selected contact changes. An empty selection stores
        // null under the key.
        stateStore.observeDistinct { it.selectedContact }
            .subscribe {
                schedulerFactory.io.scheduleDirect {
                    preferencesService.setStringPreference("KEY_LAST_CONTACT_ID", it.toNullable()?.id)
                }
            }
            .neverDispose()
    }
}
