package bike.cobi.app.presentation.settings.screens.bike.rearlight

import android.view.View
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.spec.protocol.RearLight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class RearLightActivityTest {

    @Test
    fun aRearLightThatTheHubHearsIsPairedWithTheHubOfferedItsNewerFirmwareAndShownConnected() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        val hubIdentifier = hub.bookmarking.connectedCOBIHub!!.peripheralIdentifier
        val app = RuntimeEnvironment.getApplication()
        fun open(screen: Int) = Robolectric.buildActivity(RearLightActivity::class.java,
            RearLightActivity.newIntent(app, screen, hubIdentifier.identifier)).setup().get().also { hub.settle() }

        val screen = open(RearLightActivity.SCREEN_REARLIGHT_INTRO)
        screen.findViewById<View>(R.id.check_update_button_next).performClick() // Connect
        hub.settle()
        val rearLight = hub.bookmarking.getBookmarkedRearlightOfHub(hubIdentifier)
        assertEquals(listOf(PeripheralType.COBI_REARLIGHT, hub.device.rearLight.deviceNumber.toString()),
            listOf(rearLight.type, rearLight.identifier.substringAfter(':')))
        fun shown(id: Int) = screen.findViewById<TextView>(id).text.toString()
        val offered = screen.getString(R.string.firmware_status_update_available_title)
        hub.settleUntil { shown(R.id.check_update_title) == offered } // the paired light's firmware checked with the vendor API
        assertEquals(listOf(offered, screen.getString(R.string.settings_bike_rear_light_update_button)),
            listOf(shown(R.id.check_update_title), shown(R.id.check_update_button_next)))

        val details = open(RearLightActivity.SCREEN_REARLIGHT_DETAIL)
        for (text in listOf(details.getString(R.string.settingsBikeRearLightDetailTitleConnected),
                details.getString(R.string.settingsBikeHubFirmwareWithVersion, hub[RearLight.firmwareVersion]))) {
            val views = ArrayList<View>()
            details.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
            assertTrue(text, views.isNotEmpty())
        }
    }
}
