package bike.cobi.app.presentation.setupguide

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Looper
import android.view.View
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.setupguide.hub.HubDiscoveryFragment
import bike.cobi.app.presentation.setupguide.hub.HubGuideActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * A logged-in rider choosing Pro in the hub guide: the setup guide's discovery finds the simulated hub (set up by
 * [prepare] before it is found) beside the phone and connects it.
 */
class ProHubGuide(prepare: (SimulatedHub) -> Unit = {}) {
    val app = RuntimeEnvironment.getApplication()
    val looper = shadowOf(Looper.getMainLooper())
    val hub: SimulatedHub
    val discovery: SetupGuideActivity

    init {
        RiderState.loggedIn()
        // the dev option under which the app's discovery lists its simulated hub
        app.getSharedPreferences("cobi_shared_preferences_dev", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_DEBUGSETTINGS_SIMULATED_HUB", true).commit()
        hub = SimulatedHub(bookmark = false).also(prepare)
        SimulatedHub.locationOn()

        val selector = Robolectric.buildActivity(HubGuideActivity::class.java).setup()
        (selector.get().findViewById<View>(R.id.cobiProImage).parent as View).performClick()
        val introScreen = selector.next()
        val intro = introScreen.get()
        intro.findViewById<View>(R.id.setup_guide_button_next).performClick()
        looper.idle()
        intro.findViewById<View>(R.id.setup_guide_button_done).performClick()
        discovery = introScreen.next().get()
        assertEquals(1, discovery.intent.getIntExtra("EXTRA_NEXT_SCREEN", -1))
        assertTrue(discovery.supportFragmentManager.findFragmentById(R.id.fl_setupguide_fragment) is HubDiscoveryFragment)

        // The phone's Bluetooth hears an advertisement; the app lists the simulated hub, right beside the phone.
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, byteArrayOf(3, 3, 0x00, 0x18)) as ScanRecord
        shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(1, ScanResult(bluetooth.getRemoteDevice("11:22:33:44:55:66"), record, -50, 0L))
        }
        looper.idleFor(Duration.ofSeconds(4)) // close enough for long enough: the app connects
        hub.connect()
    }

    /** The next setup screen this one starts, this one stopped behind it as Android does. */
    private fun ActivityController<out Activity>.next(): ActivityController<SetupGuideActivity> {
        looper.idleFor(Duration.ofSeconds(2))
        var next = shadowOf(get()).nextStartedActivity
        while (next.component?.className != SetupGuideActivity::class.java.name) next = shadowOf(get()).nextStartedActivity
        pause().stop()
        return Robolectric.buildActivity(SetupGuideActivity::class.java, next).setup().also { looper.idle() }
    }

    /** Taps the view once the guide shows it, while the app and the hub talk. */
    fun tap(id: Int) {
        repeat(30) {
            val view = discovery.findViewById<View>(id)
            if (view?.isShown == true) {
                view.performClick()
                return
            }
            hub.settle()
            looper.idleFor(Duration.ofSeconds(1))
        }
        throw AssertionError("not shown: " + app.resources.getResourceEntryName(id))
    }
}
