package bike.cobi.app.presentation.hub.update

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.StartedServices
import bike.cobi.app.presentation.hub.HubStatusActivity
import bike.cobi.app.presentation.modules.navigation.shownViews
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.app.presentation.widgets.view.DashedProgressBar
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.Hub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.airhub.AirHub

@RunWith(AppTestRunner::class)
class AirHubFirmwareUpdateTest {

    /**
     * Settles while the app, the hub and the services the app starts (the DFU library's, which waits on real time) work,
     * until [done] or [seconds] have passed; the screens' endless animations never let the looper fall idle.
     */
    private fun await(seconds: Int = 60, done: () -> Boolean) = SimulatedHub.settleWhileAnimating(seconds) { StartedServices.run(); done() }

    /** The progress the bar shows once its animation has reached it. */
    private fun DashedProgressBar.shownProgress(): Int {
        (DashedProgressBar::class.java.getDeclaredField("progressAnimator").apply { isAccessible = true }.get(this) as ValueAnimator?)?.end()
        return DashedProgressBar::class.java.getDeclaredField("progress").apply { isAccessible = true }.getFloat(this).toInt()
    }

    @Test
    fun theAirHubsUpdateIsInstalledInDfuModeAndTheHubComesBackUpToDate() {
        RiderState.loggedIn()
        SimulatedHub.bluetoothOn()
        SimulatedHub.locationOn()
        AirHub().use { hub ->
            // A returning rider: the Air hub paired and bookmarked before, as the guide bookmarks it.
            InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java).bookmarkCOBIHub(
                PeripheralIdentifier(RiderState.HUB_NAME, hub.address, PeripheralType.COBI_AIR, PeripheralProtocol.BLE),
                SerialNumber(hub[Hub.serialNumber]!!), hub[Hub.partNumber], null)

            // Its status screen offers the update; the update screen asks the rider to press the hub's button.
            val status = Robolectric.buildActivity(HubStatusActivity::class.java).setup().get()
            fun shown() = shownViews(status.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
            await { "Update now" in shown() }
            println("Status: ${shown()}")
            generateSequence<View>(shownViews(status.window.decorView).filterIsInstance<TextView>().first { it.text == "Update now" }) { it.parent as? View }
                .first { it.hasOnClickListeners() }.performClick()
            val navigation = Navigation.findNavController(status, R.id.navHostFragment)
            await { "Recovering the hub firmware" in shown() }
            assertEquals(R.id.hubUpdate, navigation.currentDestination?.id)
            println("Update: ${shown()}")

            // The rider presses the button: the hub restarts in DFU mode, takes both images and comes back.
            hub.pressButton()
            val progress = mutableListOf<Int>()
            await(180) {
                shownViews(status.window.decorView).filterIsInstance<DashedProgressBar>().firstOrNull()?.shownProgress()
                    ?.let { if (progress.lastOrNull() != it) progress += it.also { _ -> println("Updating: $it % ${shown()}") } }
                "Your hub is up to date" in shown() && "Update now" !in shown()
            }
            println("Status: ${shown()}")
            assertTrue(progress.toString(), progress.any { it in 1..99 } && progress == progress.sorted())
            assertEquals(R.id.hubHealth, navigation.currentDestination?.id)
            // the hub came back with the package's version, and the app offers no further update
            assertEquals("1.0.1", hub[Hub.firmwareVersion])
            assertTrue(shown().toString(), "Update now" !in shown())
        }
    }
}
