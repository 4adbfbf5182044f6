/*
 * Bookmarks a hub while nobody is signed in, opens its status screen, navigates straight to the
 * update page and then waits for the update flow to show its failure page. The waiting alternates
 * real-time sleeps with drains of the main looper, which gives work on other threads time to post
 * its results back.
 */
package bike.cobi.app.presentation.hub.update

import android.os.Looper
import androidx.navigation.Navigation
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.hub.HubStatusActivity
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class HubFirmwareUpdateFragmentTest {

    @Test
    fun anUpdateForWhichNoFirmwareIsAvailableEndsOnTheFailurePage() {
        // The hub is bookmarked before the status screen is built; its part number and the last
        // argument are null.
        InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java).bookmarkCOBIHub(
            PeripheralIdentifier("Hub", "AA:BB:CC:DD:EE:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE), SerialNumber("1"), null, null)
        val activity = Robolectric.buildActivity(HubStatusActivity::class.java).setup().get()

        // Opening the update page starts the update; nobody is signed in, so the firmware check finds none.
        Navigation.findNavController(activity, R.id.navHostFragment).navigate(R.id.actionHubHealthToHubUpdate)
        // The single top-level fragment is the navigation host, and the update flow's pages are
        // fragments of its child manager.
        val host = activity.supportFragmentManager.fragments.single().childFragmentManager
        (1..300).takeWhile { host.fragments.last() !is HubFirmwareUpdateFailureFragment }.forEach {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // last() is the newest fragment in the host's child manager, so this checks that the flow
        // ended on the failure page.
        assertTrue(host.fragments.last() is HubFirmwareUpdateFailureFragment)
    }
}
