/*
 * Pairs a rear light through the rear light screen while the simulated hub reports the same
 * version for its firmware and its MCU firmware. It then opens home and waits for a dialog that is
 * showing and holds the rear light update message. The hub's bookmarked identifier ties the rear
 * light screen to this hub.
 */
package bike.cobi.app.presentation.home.firmware

import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.spec.protocol.Hub
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class HomeFirmwareUpdateDialogTest {

    @Test
    fun homeOffersThePairedRearLightsNewerFirmwareWhileTheHubsIsCurrent() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        // Both hub versions are set, so the test's premise is that only the rear light has an
        // update to offer.
        hub.set(Hub.firmwareVersion, "1.9.1")
        hub.set(Hub.mcuFirmwareVersion, "1.9.1")
        val hubIdentifier = hub.bookmarking.connectedCOBIHub!!.peripheralIdentifier
        Robolectric.buildActivity(RearLightActivity::class.java, RearLightActivity.newIntent(RuntimeEnvironment.getApplication(),
            RearLightActivity.SCREEN_REARLIGHT_INTRO, hubIdentifier.identifier)).setup().get()
            .findViewById<View>(R.id.check_update_button_next).performClick() // Connect: the light that the hub hears (1.2.0, the server has 1.3.0)
        // Home is started only after the light is bookmarked to this hub, so home finds a paired
        // light when it starts.
        hub.settleUntil { hub.bookmarking.getBookmarkedRearlightOfHub(hubIdentifier) != null }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val offer = home.getString(R.string.home_rear_lights_fimware_update_alert_message)
        // Only dialogs that are still showing count, and the message is searched for in each
        // dialog's own window.
        fun offered() = ShadowDialog.getShownDialogs().any { dialog ->
            dialog.isShowing && ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, offer, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        hub.settleUntil(60) { offered() }
        assertTrue(offered())
    }
}
