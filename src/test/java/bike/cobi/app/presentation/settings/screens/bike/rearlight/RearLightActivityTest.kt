package bike.cobi.app.presentation.settings.screens.bike.rearlight

import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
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
    fun aRearLightThatTheHubHearsIsPairedWithTheHubAndShownConnected() {
        val hub = SimulatedHub()
        val hubIdentifier = hub.bookmarking.connectedCOBIHub!!.peripheralIdentifier
        val app = RuntimeEnvironment.getApplication()
        fun open(screen: Int) = Robolectric.buildActivity(RearLightActivity::class.java,
            RearLightActivity.newIntent(app, screen, hubIdentifier.identifier)).setup().get().also { hub.settle() }

        open(RearLightActivity.SCREEN_REARLIGHT_INTRO).findViewById<View>(R.id.check_update_button_next).performClick() // Connect
        hub.settle()
        val rearLight = hub.bookmarking.getBookmarkedRearlightOfHub(hubIdentifier)
        assertEquals(listOf(PeripheralType.COBI_REARLIGHT, hub.device.rearLight.deviceNumber.toString()),
            listOf(rearLight.type, rearLight.identifier.substringAfter(':')))

        val details = open(RearLightActivity.SCREEN_REARLIGHT_DETAIL)
        for (text in listOf(details.getString(R.string.settingsBikeRearLightDetailTitleConnected),
                details.getString(R.string.settingsBikeHubFirmwareWithVersion, hub[RearLight.firmwareVersion]))) {
            val views = ArrayList<View>()
            details.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
            assertTrue(text, views.isNotEmpty())
        }
    }
}
