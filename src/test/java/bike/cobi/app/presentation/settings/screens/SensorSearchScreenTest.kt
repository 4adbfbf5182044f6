/*
 * Runs a sensor search in the settings with the mock heart rate sensor switched on in the debug
 * preferences, and bookmarks the mock monitor it lists. The test then checks two more behaviours.
 * First, a mock monitor disconnected while still connecting stays disconnected. Second, with an
 * ANT monitor bookmarked but no hub, a heart rate relayed by a simulated hub still reaches an app
 * observer. Helpers open a settings activity from an intent, idle the main looper and click a row
 * by its title.
 */
package bike.cobi.app.presentation.settings.screens

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.SimulatedHub
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.AppGateway
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver
import bike.cobi.domain.spec.protocol.AntData
import bike.cobi.domain.spec.protocol.types.structs.AntDataHeartRate
import bike.cobi.plugin.connectivity.peripheral.mock.MockBLEHeartRateMonitor
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(AppTestRunner::class)
class SensorSearchScreenTest {

    /**
     * Idles after setup so the work posted while the activity was created has run before its list
     * is read.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.click(title: String) {
        val list = findViewById<ListView>(android.R.id.list)
        // first throws NoSuchElementException when no row has the title, failing the test.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Preference).title == title }
        list.performItemClick(null, position, 0L)
        idle()
    }

    @Test
    fun theMockHeartRateMonitorFoundInASearchIsBookmarkedAndSensorsKeepTheirState() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes the preference synchronously, so the mock flag is stored before any
        // settings screen opens.
        app.getSharedPreferences("cobi_shared_preferences_dev", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_DEBUGSETTINGS_MOCK_HEART_RATE_SENSOR", true).commit()
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        shadowOf(bluetooth).setEnabled(true)
        SimulatedHub.locationOn()

        // The EXTRA_SUB_SCREEN extra chooses which screen SettingsActivity shows, here the
        // sensors.
        val sensors = open(Intent(app, SettingsActivity::class.java).putExtra("EXTRA_SUB_SCREEN", "SCREEN_SENSORS"))
        sensors.click("Add heart rate monitor")
        // Tapping the row only records the intent in the shadow, so the search screen is built
        // from that intent here.
        val search = open(shadowOf(sensors).nextStartedActivity)
        // Any advertisement ends a scan round; the mock monitor is listed with its results.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf(3, 3, 0x00, 0x18)) as ScanRecord
        // parseFromBytes is not public API, so it is reached through reflection above. The record
        // is handed to every registered scan callback, so the scan the search screen started
        // receives it.
        shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(1, ScanResult(bluetooth.getRemoteDevice("11:22:33:44:55:66"), record, -50, 0L))
        }
        // Waits up to 150 rounds of 50 ms, idling each round, until the adapter holds at least two
        // rows, so the mock monitor is listed before it is clicked.
        val list = search.findViewById<ListView>(android.R.id.list)
        (1..150).takeWhile { list.adapter.count < 2 }.forEach { Thread.sleep(50); idle() }
        search.click("COBI Heartrate Monitor")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()

        val bookmarking = InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java)
        // The confirmed choice must be stored as the bookmarked heart rate sensor, with the mock's
        // identifier.
        assertEquals("mock_HeartRate", bookmarking.getBookmarkedSensorOfType(PeripheralType.HEARTRATE_MONITOR)?.identifier)

        // A mock sensor disconnected while it still connects stays disconnected.
        val mock = MockBLEHeartRateMonitor(app)
        mock.connect()
        mock.disconnect()
        // Waits two seconds so any connection step still pending after the disconnect has time to
        // change the state before it is read.
        Thread.sleep(2000)
        assertEquals(IPeripheralConnection.DeviceState.DISCONNECTED, mock.deviceState)

        // An ANT monitor bookmarked while no hub is connected holds no hub channel: the heart rate that the hub relays
        // for another channel passes it by and reaches the next observer.
        bookmarking.bookmarkPeripheral(PeripheralIdentifier("HRM", "4:4321", PeripheralType.HEARTRATE_MONITOR, PeripheralProtocol.ANT))
        // The simulated hub is created only after the ANT monitor was bookmarked.
        val hub = SimulatedHub()
        // A CopyOnWriteArrayList, because the observer may add values while the test thread reads
        // the list.
        val heard = CopyOnWriteArrayList<AntDataHeartRate>()
        val next = PropertyObserver<AntDataHeartRate> { heard += it }
        AppGateway.addObserver(AntData.heartRate, next)
        hub.set(AntData.heartRate, AntDataHeartRate(0, 120))
        // Lets the simulated hub run until the observer has heard at least one value.
        hub.settleUntil(10) { heard.isNotEmpty() }
        assertEquals(listOf(AntDataHeartRate(0, 120)), heard)
        // The observer is removed from the gateway it was added to, so it does not outlive the
        // test.
        AppGateway.removeObserver(AntData.heartRate, next)
    }
}
