package bike.cobi.app.presentation.settings.screens.automatictransmission

import android.app.AlertDialog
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
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class AutomaticTransmissionSettingsScreenTest {

    @Test
    fun aChosenTransmissionIsKeptForTheHubAndOffersItsConfiguration() {
        val hub = PeripheralIdentifier("Hub", "AA:BB:CC:DD:EE:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE)
        InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java).bookmarkCOBIHub(hub, SerialNumber("1"), null, null)
        val intent = SettingsActivity.getIntentForTransmission(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(android.R.id.list)

        list.performItemClick(null, 0, 0L) // Automatic transmission
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L) // Harmony H|Sync
        shadowOf(Looper.getMainLooper()).idle()

        // Both rows read the hub's stored setting.
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it) as Preference }
        assertEquals(listOf("Harmony H|Sync", "Configure"), listOf(rows[0].summary, rows[1].title))
    }
}
