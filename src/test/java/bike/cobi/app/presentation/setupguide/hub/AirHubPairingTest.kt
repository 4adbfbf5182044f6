package bike.cobi.app.presentation.setupguide.hub

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.SetupGuideActivity
import bike.cobi.app.presentation.setupguide.bike.SetupBikeIntroFragment
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.app.presentation.widgets.activity.SplashActivity
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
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
        // The deadline is wall-clock time. await never fails by itself, so the asserts after it
        // report a timeout.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        // One more idle after the loop runs whatever the last step posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun next(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is saved in intent as it is
        // read.
        await { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        // The !! throws if no activity was started within the minute.
        return intent!!
    }

    /**
     * Only the matching views that are actually on screen are returned.
     */
    private fun Activity.shown(text: String) = ArrayList<View>().also {
        window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.filter { it.isShown }

    @Test
    fun airIsChosenAndTheHubNearbyIsFoundConnectedAuthorizedAndBookmarked() {
        RiderState.loggedIn()
        SimulatedHub.bluetoothOn()
        SimulatedHub.locationOn()
        AirHub().use { hub ->
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val guide = Robolectric.buildActivity(HubGuideActivity::class.java, next()).setup().get()
            val navigation = Navigation.findNavController(guide, R.id.hub_guide_nav_host_fragment)
            (guide.findViewById<View>(R.id.cobiAirImage).parent as View).performClick()

            // The app finds the hub in pairing mode beside the phone, connects, bonds, reads its serial and part
            // numbers, has the vendor API check them and bookmarks it.
            await { navigation.currentDestination?.id == R.id.airHubConnected }
            assertEquals(R.id.airHubConnected, navigation.currentDestination?.id)
            // The bookmark is read from the app's own PeripheralBookmarkingService in its
            // injection graph.
            val bookmarked = InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java).activeCOBIHub
            assertEquals(hub.address, bookmarked?.identifier)
            assertEquals(PeripheralType.COBI_AIR, bookmarked?.type)

            // Authorization activates it for the rider's account; the guide goes on to the bike steps.
            guide.findViewById<View>(R.id.navigateToNextButton).performClick()
            // The test waits for the activation-success text before looking for Next.
            await { guide.shown(app.getString(R.string.setup_hub_activation_success)).isNotEmpty() }
            // single() fails unless exactly one "Next" is on screen.
            guide.shown("Next").single().performClick()
            val setup = Robolectric.buildActivity(SetupGuideActivity::class.java, next()).setup().get()
            // The setup guide must open on its bike intro fragment.
            assertTrue(setup.supportFragmentManager.findFragmentById(R.id.fl_setupguide_fragment) is SetupBikeIntroFragment)
        }
    }
}
