/*
 * Opens the settings screen on its sensor search and checks that a runtime request for both fine
 * and coarse location is started when location permission is not granted.
 */
package bike.cobi.plugin.location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import bike.cobi.app.AppTestRunner
import bike.cobi.app.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FusedLocationPluginTest {

    @Test
    fun aSensorSearchWithoutLocationPermissionAsksForIt() {
        val app = RuntimeEnvironment.getApplication()
        // A search for heart-rate monitors scans for BLE devices, which needs the location.
        val search = Intent(app, SettingsActivity::class.java)
            .putExtra("EXTRA_SUB_SCREEN", "SCREEN_SENSOR_SEARCH").putExtra("EXTRA_TYPE", 4)
        Robolectric.buildActivity(SettingsActivity::class.java, search).setup()
        // Idling the main looper runs the posted work, so a permission request started
        // asynchronously has been issued before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // Started activities are taken one by one until the permission request appears. If none
        // does, the sequence ends at null and first() throws NoSuchElementException.
        val request = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        // The names are compared as sets, so their order in the request does not matter.
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toSet())
    }
}
