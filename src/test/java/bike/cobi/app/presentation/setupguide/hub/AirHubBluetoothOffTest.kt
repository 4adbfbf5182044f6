/*
 * Checks that choosing Air in HubGuideActivity with Bluetooth off leads to the airHubBluetoothOff
 * destination, and that choosing it again after going back and turning Bluetooth on leads to
 * airHubSetup. The bluetooth helper both sets the shadow adapter and broadcasts the state change,
 * so the app sees the new state whether it reads the adapter or listens for the broadcast.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AirHubBluetoothOffTest {

    @Test
    fun choosingAirAgainOnceBluetoothIsOnLeavesTheEarlierBluetoothFailureBehind() {
        val app = RuntimeEnvironment.getApplication()
        // Declaring the Bluetooth LE feature keeps the app from treating the phone as unable to
        // use LE.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        fun bluetooth(state: Int) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(state == BluetoothAdapter.STATE_ON)
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val activity = Robolectric.buildActivity(HubGuideActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.hub_guide_nav_host_fragment)
        fun chooseAir() {
            (activity.findViewById<View>(R.id.cobiAirImage).parent as View).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        bluetooth(BluetoothAdapter.STATE_OFF)
        chooseAir()
        assertEquals(R.id.airHubBluetoothOff, navController.currentDestination?.id)
        // back to the selector, as that screen's toolbar leads, then Bluetooth on and Air again
        navController.navigate(R.id.actionAirHubBluetoothOffToHubSelector)
        bluetooth(BluetoothAdapter.STATE_ON)
        chooseAir()

        // The result must be the setup destination, not the earlier Bluetooth failure screen.
        assertEquals(R.id.airHubSetup, navController.currentDestination?.id)
    }
}
