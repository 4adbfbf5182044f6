/*
 * Takes a logged-in rider's SimulatedHub through the rear light flow in RearLightActivity. Connect
 * pairs the light that the hub hears, and the test checks the bookmark. Once the firmware check
 * offers an update, Update leads to the button-press step and the install. The test then checks
 * that the detail screen shows the light connected with firmware 1.3.0. The later screens appear
 * inside the same activity, so every view lookup goes through screen, and the hub is settled or
 * the looper run until the expected view appears.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.dfu.pressRearLightButton

@RunWith(AppTestRunner::class)
class RearLightActivityTest {

    @Test
    fun aRearLightThatTheHubHearsIsPairedWithTheHubOfferedItsNewerFirmwareAndShownConnected() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        // The !! fails if the simulated hub has no connected hub bookmark.
        val hubIdentifier = hub.bookmarking.connectedCOBIHub!!.peripheralIdentifier
        val app = RuntimeEnvironment.getApplication()
        // open builds the activity on a given screen for this hub and settles the hub afterwards.
        fun open(screen: Int) = Robolectric.buildActivity(RearLightActivity::class.java,
            RearLightActivity.newIntent(app, screen, hubIdentifier.identifier)).setup().get().also { hub.settle() }

        val screen = open(RearLightActivity.SCREEN_REARLIGHT_INTRO)
        screen.findViewById<View>(R.id.check_update_button_next).performClick() // Connect
        hub.settle()
        val rearLight = hub.bookmarking.getBookmarkedRearlightOfHub(hubIdentifier)
        // The bookmark must be a COBI_REARLIGHT, and the part of its identifier after ':' must
        // equal the simulated light's device number.
        assertEquals(listOf(PeripheralType.COBI_REARLIGHT, hub.device.rearLight.deviceNumber.toString()),
            listOf(rearLight.type, rearLight.identifier.substringAfter(':')))
        fun shown(id: Int) = screen.findViewById<TextView>(id).text.toString()
        val offered = screen.getString(R.string.firmware_status_update_available_title)
        // settleUntil keeps settling the hub until the title shows the update-available text.
        hub.settleUntil { shown(R.id.check_update_title) == offered } // the paired light's firmware checked with the vendor API
        assertEquals(listOf(offered, screen.getString(R.string.settings_bike_rear_light_update_button)),
            listOf(shown(R.id.check_update_title), shown(R.id.check_update_button_next)))

        // [Update] asks the rider to press the light's button: the light restarts in its bootloader near the phone
        SimulatedHub.locationOn()
        screen.findViewById<View>(R.id.check_update_button_next).performClick()
        SimulatedHub.settleWhileAnimating { screen.findViewById<View>(R.id.setup_guide_tutorial_info)?.isShown == true } // the light's instruction while it waits, no help link
        // The waiting step shows the recovery title, and its help link (hub_update_doesnt_work) is
        // not shown.
        assertEquals(listOf(screen.getString(R.string.settingsBikeRearLightRecoveryTitle), false), listOf(shown(R.id.setup_guide_tutorial_info), screen.findViewById<View>(R.id.hub_update_doesnt_work).isShown))
        // use closes whatever pressRearLightButton returns when the block ends.
        hub.device.pressRearLightButton().use {
            // [Next] shows from the install's start, the checkmark once it is done (the LED blinks, so this waits by the clock)
            fun status() = screen.resources.getResourceEntryName(shadowOf(screen.findViewById<ImageView>(R.id.hub_update_status_icon).drawable).createdFromResId)
            // Here 120 is passed as the wait's limit. The wait needs both the next button shown
            // and the checkmark icon.
            SimulatedHub.settleWhileAnimating(120) { screen.findViewById<View>(R.id.hub_update_next)?.isShown == true && status() == "ic_checkmark_surf" }
            // The assertion follows the wait because the wait can end without its condition being
            // met.
            assertEquals("ic_checkmark_surf", status())

            screen.findViewById<View>(R.id.hub_update_next).performClick() // the detail screen, once the light runs its new firmware
            val details = listOf(screen.getString(R.string.settingsBikeRearLightDetailTitleConnected),
                screen.getString(R.string.settingsBikeHubFirmwareWithVersion, "1.3.0"))
            // showing searches every view under the window for the text, whether or not it is on
            // screen.
            fun showing(text: String) = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            SimulatedHub.settleWhileAnimating { details.all(::showing) }
            // Each text is its own assertion message, so a failure names the missing text.
            for (text in details) assertTrue(text, showing(text))
        }
    }
}
