package bike.cobi.app.presentation.setupguide.hub

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import bike.cobi.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import bike.cobi.app.AppTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class HubGuideNavigationTest {

    @Test
    fun choosingAirLeadsFromTheSelectorToTheAirSetup() {
        // Bluetooth is on, as the phone tells the app: otherwise the Air setup goes on to its "Bluetooth off" screen.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(HubGuideActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.hub_guide_nav_host_fragment)
        assertEquals(R.id.hubSelector, navController.currentDestination?.id)

        (activity.findViewById<View>(R.id.cobiAirImage).parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.airHubSetup, navController.currentDestination?.id)
    }
}
