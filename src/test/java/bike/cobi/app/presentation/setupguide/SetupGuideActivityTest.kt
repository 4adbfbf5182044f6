package bike.cobi.app.presentation.setupguide

import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SetupGuideActivityTest {

    @Test
    fun theProChoiceFindsTheSimulatedHubNearbyActivatesItAndSetsUpTheBikeToHome() {
        val guide = ProHubGuide()

        // The app reads the hub's serial number and asks the vendor API whether the hub can be activated; the hub is
        // activated, and the bike steps follow, to the home screen.
        guide.tap(R.id.hub_update_next)
        guide.tap(R.id.setup_bike_type_select)
        guide.tap(R.id.setup_bike_color_select)
        guide.tap(R.id.setup_bike_name_next)
        guide.tap(R.id.setup_completed_button)
        guide.looper.idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(guide.discovery).nextStartedActivity.component!!.className)
    }
}
