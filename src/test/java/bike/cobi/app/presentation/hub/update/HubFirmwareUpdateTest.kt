package bike.cobi.app.presentation.hub.update

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.hub.HubHealthActivity
import bike.cobi.app.presentation.hub.HubStatusActivity
import bike.cobi.app.presentation.modules.navigation.shownViews
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class HubFirmwareUpdateTest {

    @Test
    fun theServersNewerFirmwareIsDownloadedAndOfferedAndUpdateNowOpensTheProHubsUpdate() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        val status = Robolectric.buildActivity(HubStatusActivity::class.java).setup().get()
        fun shown() = shownViews(status.window.decorView).filterIsInstance<TextView>()
        // on connect the app asks the vendor API, downloads the package, checks its MD5 and unpacks it
        hub.settleUntil { shown().any { it.text == "Update now" } }
        assertTrue(shown().any { it.text == "Update 2.0.0 available" })

        generateSequence<View>(shown().first { it.text == "Update now" }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        hub.settleUntil { shadowOf(status).peekNextStartedActivity() != null }
        val started = shadowOf(status).nextStartedActivity
        assertEquals(HubHealthActivity::class.java.name, started.component!!.className)

        // the hub health screen checks again, finds the unpacked package ready to install and offers it
        val health = Robolectric.buildActivity(HubHealthActivity::class.java, started).setup().get()
        fun healthShown() = shownViews(health.window.decorView).filterIsInstance<TextView>()
        hub.settleUntil { healthShown().any { it.text == "Update available" } }
        assertTrue(healthShown().any { it.text == "Installed: 1.9.0, available: 2.0.0" })
        // Update now opens the update screen, which starts the install (the hub stand-in has no BLE chip bootloader)
        generateSequence<View>(healthShown().first { it.text == "Update now" }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        hub.settle()
        assertEquals(R.id.hubUpdate, Navigation.findNavController(health, R.id.firmware_nav_host_fragment).currentDestination!!.id)
    }
}
