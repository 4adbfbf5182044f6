package bike.cobi.app.presentation.settings.screens.bike.rearlight

import android.os.Looper
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Ant
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile
import bike.cobi.domain.spec.protocol.types.structs.AntSearchResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class RearLightActivityTest {

    @Test
    fun aRearLightThatTheHubFindsIsPairedWithTheHub() {
        val hub = PeripheralIdentifier("Hub", "AA:BB:CC:DD:EE:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE)
        val graph = InjectionManager.getApplicationGraph()
        val bookmarking = graph.get(PeripheralBookmarkingService::class.java)
        bookmarking.bookmarkCOBIHub(hub, SerialNumber("1"), null, null)
        val intent = RearLightActivity.newIntent(RuntimeEnvironment.getApplication(), RearLightActivity.SCREEN_REARLIGHT_INTRO, hub.identifier)
        val activity = Robolectric.buildActivity(RearLightActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.check_update_button_next).performClick() // Connect
        // The hub relays the ANT search result of a rear light.
        graph.get(MixedGateway::class.java).receive(Message(Action.NOTIFY, Ant.searchResult,
            AntSearchResult(4711L, AntChannelProfile.COBI_REAR_LIGHT, (-40).toByte())))
        shadowOf(Looper.getMainLooper()).idle()

        val rearLight = bookmarking.getBookmarkedRearlightOfHub(hub)
        assertEquals(listOf(PeripheralType.COBI_REARLIGHT, "4711"), listOf(rearLight.type, rearLight.identifier.substringAfter(':')))
    }
}
