package bike.cobi.app.presentation.setupguide.hub

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.app.presentation.widgets.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.airhub.AirHub

@RunWith(AppTestRunner::class)
class AirHubPairingTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Idles the main looper while the app and the hub work, until [done] or a minute has passed. */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun next(): Intent {
        var intent: Intent? = null
        await { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    private fun Activity.shows(text: String) = ArrayList<View>().also {
        window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.any { it.isShown }

    @Test
    fun airIsChosenAndTheHubNearbyIsFoundConnectedAndItsSerialNumberChecked() {
        RiderState.loggedIn()
        SimulatedHub.bluetoothOn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        AirHub().use { hub ->
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val guide = Robolectric.buildActivity(HubGuideActivity::class.java, next()).setup().get()
            val navigation = Navigation.findNavController(guide, R.id.hub_guide_nav_host_fragment)
            (guide.findViewById<View>(R.id.cobiAirImage).parent as View).performClick()

            // The app finds the hub in pairing mode beside the phone, connects, bonds and reads its serial and part
            // numbers, then asks the vendor API whether the hub can be activated. Until the API's replacement answers
            // here, the check ends on "no internet" with the hub's serial number.
            await { navigation.currentDestination?.id == R.id.airHubNoInternet }
            assertEquals(R.id.airHubNoInternet, navigation.currentDestination?.id)
            assertTrue(guide.shows(hub[bike.cobi.domain.spec.protocol.Hub.serialNumber]!!))
        }
    }
}
