/*
 * Drives an AppState store made with Stores.createForTesting through sequences of actions and
 * checks the state after each one. The store is a field, and JUnit makes a new instance for each
 * test, so every test starts from a fresh AppState. The tests cover the offline-maps alert, the
 * dev kit contact chooser as contacts access changes, and drive mode updates, which take effect
 * only once isEBike is set.
 */
package bike.cobi.domain

import bike.cobi.domain.entities.contacts.ContactChooserState
import bike.cobi.domain.maps.ChooseToUseOnlineMaps
import bike.cobi.domain.maps.MapsOutdatedButNoOfflineMaps
import bike.cobi.domain.maps.OutdatedOfflineMapsDetected
import bike.cobi.domain.maps.SubmitResultOfDetectingOfflineMapsIssue
import bike.cobi.domain.maps.dispatchOfflineMapsIssueAction
import bike.cobi.rxstatestore.Stores
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStateStoreTest {

    private val store = Stores.createForTesting { AppState() }

    @Test
    fun offlineMapsAlertFollowsDetectionAndEndsWithTheUsersChoice() {
        store.dispatchOfflineMapsIssueAction(SubmitResultOfDetectingOfflineMapsIssue(OutdatedOfflineMapsDetected))
        // A result of outdated offline maps raises the alert. Choosing online maps clears it, and
        // a later report of outdated maps with no offline maps leaves it off.
        assertTrue(store.state.shouldAlertUsersAboutOfflineMapsIssue)

        store.dispatchOfflineMapsIssueAction(ChooseToUseOnlineMaps)
        assertFalse(store.state.shouldAlertUsersAboutOfflineMapsIssue)

        store.dispatchOfflineMapsIssueAction(SubmitResultOfDetectingOfflineMapsIssue(MapsOutdatedButNoOfflineMaps))
        assertFalse(store.state.shouldAlertUsersAboutOfflineMapsIssue)
    }

    @Test
    fun devKitContactChooserFollowsContactsAccess() {
        store.dispatch(SelectContactForDevKit)
        // Without contacts access, selecting a contact reports a permission error. Once access is
        // granted the chooser is hidden, and selecting again reports that there are no contacts.
        assertEquals(ContactChooserState.ERROR_PERMISSION, store.state.devKitContactChooserState)

        store.dispatch(UpdateContactsAccess(hasPermission = true))
        assertEquals(ContactChooserState.HIDDEN, store.state.devKitContactChooserState)

        store.dispatch(SelectContactForDevKit)
        assertEquals(ContactChooserState.ERROR_NO_CONTACTS, store.state.devKitContactChooserState)
    }

    @Test
    fun driveModeChangesOnlyOnEBikesAndKeepThePreviousIndex() {
        store.dispatch(UpdateDriveMode(1L, 2, "tour"))
        // Before isEBike is set the update is ignored and the index stays 0. After it is set,
        // updates to 2 and then 3 leave index 3 with 2 as previous.
        assertEquals(0, store.state.driveMode.index)

        store.setState { it.copy(isEBike = true) }
        store.dispatch(UpdateDriveMode(2L, 2, "tour"))
        store.dispatch(UpdateDriveMode(3L, 3, "turbo"))
        assertEquals(3, store.state.driveMode.index)
        assertEquals(2, store.state.driveMode.previous)
    }
}
