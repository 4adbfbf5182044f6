/*
 * Reduces AppState by action. dispatch sends each AppStateAction to a handler, and each handler
 * returns a copy instead of changing the receiver. The handlers cover the ride lifecycle, drive
 * mode, contact access and the dev-kit contact chooser state.
 */
package bike.cobi.domain

import bike.cobi.domain.entities.contacts.ContactChooserState.ERROR_NO_CONTACTS
import bike.cobi.domain.entities.contacts.ContactChooserState.ERROR_PERMISSION
import bike.cobi.domain.entities.contacts.ContactChooserState.HIDDEN
import bike.cobi.domain.entities.contacts.ContactChooserState.SHOWN
import bike.cobi.domain.services.ebike.DriveMode
import bike.cobi.domain.services.social.filter

import com.gojuno.koptional.toOptional

/**
 * The when has no else, so it must list every action type, and a new action needs a branch here.
 */
fun AppState.dispatch(action: AppStateAction): AppState {
  return when (action) {
    is UpdateRideLifecycleState -> this.copy(rideLifecycleState = action.newValue)
    is SetInitialDriveMode -> handleSetInitialDriveMode(action)
    is UpdateDriveMode -> handleUpdateDriveMode(action)
    is UpdateContactsAccess -> handleUpdateContactsAccess(action)
    is PutContactsAfterAccessGranted -> handlePutContactsAfterAccessGranted(action)
    is SelectContactForDevKit -> handleSelectContactForDevKit()
    is HideContactChooser -> handleHideContactChooser()
  }
}

private fun AppState.handlePutContactsAfterAccessGranted(action: PutContactsAfterAccessGranted): AppState {
  // This prefers the last selected contact if it is still a favorite with phone numbers, and
  // otherwise takes the first such contact. With no match at all, selected is an empty Optional.
  val selected = (action.contacts.firstOrNull {
    it.isFavorite && it.hasPhoneNumbers && it.id == action.lastSelectedContactId
  } ?: action.contacts.firstOrNull {
    it.isFavorite && it.hasPhoneNumbers
  }).toOptional()
  return this.copy(
    contactsAccessGranted = true,
    contacts = action.contacts,
    selectedContact = selected
  )
}

private fun AppState.handleSelectContactForDevKit(): AppState {
  // The list is lazy, so the filter runs only when access is granted, because the permission
  // branch is tested first.
  val favoriteContacts by lazy { contacts.filter(true, true, false) }
  return this.copy(
    devKitContactChooserState = when {
      !contactsAccessGranted -> ERROR_PERMISSION
      favoriteContacts.isEmpty() -> ERROR_NO_CONTACTS
      else -> SHOWN
    }
  )
}

private fun AppState.handleHideContactChooser(): AppState {
  return this.copy(devKitContactChooserState = HIDDEN)
}

/**
 * Only the name is set, and the other DriveMode fields take their defaults.
 */
private fun AppState.handleSetInitialDriveMode(action: SetInitialDriveMode): AppState =
  this.copy(driveMode = DriveMode(name = action.initialDriveModeName))

private fun AppState.handleUpdateContactsAccess(action: UpdateContactsAccess): AppState = this.copy(
  contactsAccessGranted = action.hasPermission,
  devKitContactChooserState = when {
    // Any change in access resets the chooser. Granting access hides it, even if it was showing
    // before.
    action.hasPermission -> HIDDEN
    else -> ERROR_PERMISSION
  }
)

/**
 * For example, with a current index of 2 and a new index of 3, the stored mode has index 3 and
 * previous 2.
 */
private fun AppState.handleUpdateDriveMode(action: UpdateDriveMode): AppState = when {
  // Drive mode changes are ignored unless the bike is an e-bike; previous keeps the index
  // being replaced.
  !isEBike -> this
  else -> this.copy(
    driveMode = DriveMode(timestampMillis = action.timestampMillis, index = action.newDriveModeIndex, previous = driveMode.index, name = action.newDriveModeName)
  )
}
