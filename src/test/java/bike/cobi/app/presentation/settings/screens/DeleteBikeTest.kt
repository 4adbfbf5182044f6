/*
 * Drives the bike settings through deleting a bookmarked hub when the server refuses. A hub is
 * bookmarked through the injected bookmarking service, and the settings activity is started. Then
 * the reset row is tapped and its confirmation accepted. The test polls until a dialog shows the
 * delete-failed message, then checks that the bookmark list still holds exactly that hub.
 */
package bike.cobi.app.presentation.settings.screens

import android.os.Looper
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.PreferenceGroup
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class DeleteBikeTest {

    @Test
    fun aConfirmedDeletionThatTheApiRefusesShowsTheFailureAndKeepsTheHub() {
        val hub = PeripheralIdentifier("Hub", "AA:BB:CC:DD:EE:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE)
        val bookmarking = InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java)
        // The hub is bookmarked before the activity is created, and the last assertion expects
        // this same single hub to remain afterwards.
        bookmarking.bookmarkCOBIHub(hub, SerialNumber("1"), null, null)
        val activity = Robolectric.buildActivity(NewBikeSettingsActivity::class.java).setup().get()
        // Runs the main looper's pending tasks so the fragments added during setup are attached
        // before the fragment manager is queried.
        shadowOf(Looper.getMainLooper()).idle()
        // The settings content fragment keeps its pages in a child fragment manager, and the last
        // fragment there is the page currently shown.
        val settings = activity.supportFragmentManager.findFragmentById(R.id.settingsContent)!!
            .childFragmentManager.fragments.last() as PreferenceFragmentCompat
        val list = settings.listView
        // The adapter implements PreferencePositionCallback, which turns the preference key into
        // its row position in the RecyclerView.
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback)
            .getPreferenceAdapterPosition(activity.getString(R.string.resetReleaseHubPref))
        list.scrollToPosition(position)
        // Lays the list out in a 1080×1920 area so the RecyclerView creates view holders; with no
        // layout, findViewHolderForAdapterPosition gives null and the !! throws.
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        // Confirms; nobody is signed in, so the API refuses the deactivation.
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // Polls up to 150 times, 100 ms apart (about 15 s), because the refusal arrives
        // asynchronously. The main looper is idled each round so posted results reach the dialog.
        // firstNotNullOfOrNull yields the text once it equals the failure message, or null if it
        // never does, which fails the assertion below.
        val failure = (1..150).firstNotNullOfOrNull {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString()
                .takeIf { it == activity.getString(R.string.settingsBikeDeleteFailed) }
        }

        assertEquals(activity.getString(R.string.settingsBikeDeleteFailed), failure)
        // The refused deletion must leave the bookmarks exactly as they were: a list holding only
        // the hub added above.
        assertEquals(listOf(hub), bookmarking.bookmarkedCOBIHubs)
    }
}
