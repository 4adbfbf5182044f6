/*
 * Extension functions that change a store's AppState only through setState, each giving a function
 * from the current state to the next; setters copy the state with one field replaced, and dispatch
 * leaves the change to AppState.
 */
@file:JvmName("AppStateStoreExtensionsKt")

package bike.cobi.domain

import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.domain.services.modules.Module
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

fun IStore<AppState>.dispatch(action: AppStateAction) {
    setState { it.dispatch(action) }
}

// region State updates

fun IStore<AppState>.setCurrentExperienceModule(newCurrentExperienceModule: Optional<Module>) {
    setState { it.copy(currentExperienceModule = newCurrentExperienceModule) }
}

fun IStore<AppState>.setIsHubInDfu(newValue: Boolean) {
    setState { it.copy(isHubInDfu = newValue) }
}

fun IStore<AppState>.setSelectedContact(newSelectedContact: Contact) {
    // The contact is always wrapped in Some, so this setter cannot clear the selection.
    setState { it.copy(selectedContact = Some(newSelectedContact)) }
}

// endregion
