package bike.cobi.domain.services.peripherals

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.SimulatedHub
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.enums.MeasurementUnit
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId
import bike.cobi.plugin.connectivity.peripheral.bluetooth.adb.BLEoverTCPPeripheralConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Jobs 47 and 48 in one class: the bookmarked simulated hub is kept connected (also across Bluetooth off and on), and its settings are kept. */
@RunWith(AppTestRunner::class)
class LocalSettingsSyncServiceTest {

    private fun thumbControllerSettings() = Robolectric.buildActivity(SettingsActivity::class.java,
        SettingsActivity.getIntentForThumbController(RuntimeEnvironment.getApplication())).setup().get()

    @Test
    fun theBookmarkedSimulatedHubIsConnectedGetsTheSettingsAndWhatItReportsIsKept() {
        val hub = SimulatedHub()
        val connected = hub.bookmarking.connectedCOBIHub!!.peripheralIdentifier
        assertEquals(BLEoverTCPPeripheralConnection.IDENTIFIER, connected.identifier)

        // Once the hub checks out, the app writes the bike's wheel and the rider's length unit to it.
        thumbControllerSettings()
        val wheel = InjectionManager.getApplicationGraph().get(ICOBIHubSettingsPlugin::class.java).getWheelDiameter(connected).value
        assertEquals(wheel, hub.await(Motor.wheelDiameter) { it == wheel })
        assertEquals(MeasurementUnit.METRIC, hub.await(Hub.lengthUnit) { it == MeasurementUnit.METRIC })

        // The hub reports its thumb controller; the settings keep it for this hub.
        hub.set(Hub.thumbControllerInterfaceId, ThumbControllerInterfaceId.BOSCH_NYON)
        val list = thumbControllerSettings().findViewById<ListView>(android.R.id.list)
        assertEquals("Bosch Nyon", (list.adapter.getItem(0) as Preference).summary)

        // Bluetooth off drops the hub's link; on again, the app takes the hub back.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        hub.settleUntil(10) { hub.bookmarking.connectedCOBIHub == null }
        assertNull(hub.bookmarking.connectedCOBIHub)
        SimulatedHub.bluetoothOn()
        hub.settleUntil(60) { hub.bookmarking.connectedCOBIHub != null }
        assertNotNull(hub.bookmarking.connectedCOBIHub)
    }
}
