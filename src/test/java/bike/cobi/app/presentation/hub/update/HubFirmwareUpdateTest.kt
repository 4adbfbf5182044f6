package bike.cobi.app.presentation.hub.update

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.hub.HubHealthActivity
import bike.cobi.app.presentation.hub.HubStatusActivity
import bike.cobi.app.presentation.modules.navigation.shownViews
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode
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
        SimulatedHub.locationOn() // the app scans for the hub in its bootloader
        val status = Robolectric.buildActivity(HubStatusActivity::class.java).setup().get()
        fun shown() = shownViews(status.window.decorView).filterIsInstance<TextView>()
        // on connect the app asks the vendor API, downloads the package, checks its MD5 and unpacks it
        hub.settleUntil { shown().any { it.text == "Update now" } }
        assertTrue(shown().any { it.text == "Update 1.9.1 available" })

        generateSequence<View>(shown().first { it.text == "Update now" }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        hub.settleUntil { shadowOf(status).peekNextStartedActivity() != null }
        val started = shadowOf(status).nextStartedActivity
        assertEquals(HubHealthActivity::class.java.name, started.component!!.className)

        // the hub health screen checks again, finds the unpacked package ready to install and offers it
        val health = Robolectric.buildActivity(HubHealthActivity::class.java, started).setup().get()
        fun healthShown() = shownViews(health.window.decorView).filterIsInstance<TextView>()
        hub.settleUntil { healthShown().any { it.text == "Update available" } }
        assertTrue(healthShown().any { it.text == "Installed: 1.9.0, available: 1.9.1" })
        // Update now opens the update screen, which waits for the hub in its bootloader
        generateSequence<View>(healthShown().first { it.text == "Update now" }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        hub.settle()
        assertEquals(R.id.hubUpdate, Navigation.findNavController(health, R.id.firmware_nav_host_fragment).currentDestination!!.id)
        assertTrue(healthShown().map { it.text.toString() }.containsAll(listOf("Press the button on the hub", "15")))

        // the rider presses the hub's button: the app installs the BLE chip's image in the hub's bootloader, then the
        // MCU's in the restarted hub; the screen runs through installing to its checkmark and Next (its endless
        // animations keep the looper busy, so this waits by the clock)
        hub.pressButton()
        val next = health.findViewById<Button>(R.id.hub_update_next)
        var installing = false
        hub.settleUntil(90) {
            installing = installing || healthShown().any { it.text == "Installing update…" }
            next.isShown && shadowOf(health.findViewById<ImageView>(R.id.hub_update_status_icon).drawable).createdFromResId == R.drawable.ic_checkmark_surf
        }
        assertTrue(installing)
        assertTrue(next.isShown)
        assertEquals(R.drawable.ic_checkmark_surf, shadowOf(health.findViewById<ImageView>(R.id.hub_update_status_icon).drawable).createdFromResId)
        next.performClick()
        hub.settle()
        assertTrue(health.isFinishing)

        // the hub runs the package's version on both chips, in application mode, and hub health shows it up to date
        assertEquals("1.9.1", hub[Hub.firmwareVersion])
        assertEquals("1.9.1", hub[Hub.mcuFirmwareVersion])
        assertEquals(ApplicationMode.APP, hub[Hub.applicationMode])
        val again = Robolectric.buildActivity(HubHealthActivity::class.java, started).setup().get()
        fun againShown() = shownViews(again.window.decorView).filterIsInstance<TextView>()
        val upToDate = listOf("Version 1.9.1", "Your hub is up to date")
        hub.settleUntil { againShown().map { it.text.toString() }.containsAll(upToDate) }
        assertTrue(againShown().map { it.text.toString() }.containsAll(upToDate))
    }
}
