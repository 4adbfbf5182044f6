package bike.cobi.domain.services.peripherals

import android.content.Intent
import android.os.Looper
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 47 and 48 in one class: both need the simulated hub, whose BLE-over-TCP port is fixed. */
@RunWith(AppTestRunner::class)
class LocalSettingsSyncServiceTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun thumbControllerSettings() = Robolectric.buildActivity(SettingsActivity::class.java,
        SettingsActivity.getIntentForThumbController(RuntimeEnvironment.getApplication())).setup().get()

    @Test
    fun theBookmarkedSimulatedHubIsConnectedAndWhatItReportsIsKept() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("cobi_shared_preferences_dev", 0).edit().putBoolean("KEY_DEBUGSETTINGS_SIMULATED_HUB", true).commit()
        val bookmarking = InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java)
        val simulator = PeripheralIdentifier("C0:31:00:00:00:01", "C0:31:00:00:00:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE)
        bookmarking.bookmarkCOBIHub(simulator, SerialNumber("1"), null, null)
        thumbControllerSettings()

        // The simulated hub comes up on this machine and the app keeps it connected.
        val hub = (1..50).firstNotNullOf { runCatching { Socket("127.0.0.1", 8886) }.getOrElse { Thread.sleep(100); idle(); null } }
        (1..100).takeWhile { bookmarking.connectedCOBIHub == null }.forEach { Thread.sleep(100); idle() }
        assertEquals(simulator, bookmarking.connectedCOBIHub?.peripheralIdentifier)
        hub.soTimeout = 5000
        assertTrue(hub.getInputStream().read(ByteArray(64)) > 0) // the app reads the hub's settings

        // The hub reports its thumb controller; the settings keep it for this hub.
        InjectionManager.getApplicationGraph().get(MixedGateway::class.java).receive(
            Message(Action.NOTIFY, Hub.thumbControllerInterfaceId, ThumbControllerInterfaceId.BOSCH_NYON))
        idle()
        val list = thumbControllerSettings().findViewById<ListView>(android.R.id.list)
        assertEquals("Bosch Nyon", (list.adapter.getItem(0) as Preference).summary)
        hub.close()
    }
}
