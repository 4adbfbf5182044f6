/*
 * Bookmarks a hub and opens the bike settings. The test scrolls the preference list to the hub
 * reset row and lays it out, then runs the activity through pause, stop, restart, start and resume
 * and lays it out again. The row must still have a view holder afterwards. The list is fetched
 * once, before the lifecycle run, and the same instance is checked afterwards.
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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The bike settings page as the rider comes back to it from another screen (a case of its own: the app starts once per class). */
@RunWith(AppTestRunner::class)
class BikeSettingsReturnTest {

    @Test
    fun theRowScrolledToIsStillShownAfterComingBackToThePage() {
        InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java).bookmarkCOBIHub(
            PeripheralIdentifier("Hub", "AA:BB:CC:DD:EE:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE), SerialNumber("1"), null, null)
        val controller = Robolectric.buildActivity(NewBikeSettingsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The preference fragment is the last child fragment of the one in settingsContent.
        val list = (controller.get().supportFragmentManager.findFragmentById(R.id.settingsContent)!!
            .childFragmentManager.fragments.last() as PreferenceFragmentCompat).listView
        // The adapter position is looked up by the preference key.
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback)
            .getPreferenceAdapterPosition(controller.get().getString(R.string.resetReleaseHubPref))
        list.scrollToPosition(position)
        // Laying out in a fixed 1080 by 480 box binds only the rows that fit in that height, so
        // the reset row gets a holder only if the scroll brought it into view.
        list.layout(0, 0, 1080, 480)

        controller.pause().stop().restart().start().resume() // back from another screen
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again in the same box: if the scroll were reset on return, the row would fall
        // outside the 480 px height and its holder would be null.
        list.layout(0, 0, 1080, 480)

        assertNotNull(list.findViewHolderForAdapterPosition(position))
    }
}
