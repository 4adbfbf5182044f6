package bike.cobi.app.presentation.setupguide

import android.content.Intent
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.oemthemes.OemSetupIntroductionActivity
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class OemThemeSetupTest {

    @Test
    fun aBoschBikesOemThemeIsOfferedInTheThemeStepFromTheServersBundles() {
        // a Bosch e-bike built by an OEM, whose handle the motor reports
        val guide = ProHubGuide {
            it.device[Hub.motorInterfaceId] = MotorInterfaceId.BOSCH
            it.device[Motor.customOemId] = "velora-bikes"
        }
        val hub = guide.hub
        val looper = guide.looper
        val discovery = guide.discovery

        // The hub is activated through the vendor API, and the bike's type chosen.
        guide.tap(R.id.hub_update_next)
        guide.tap(R.id.setup_bike_type_select)
        // The theme step finds the hub's OEM profile and bundles on the server and offers the OEM's setup.
        var started: Intent? = null
        repeat(30) {
            if (started == null) {
                hub.settle()
                looper.idleFor(Duration.ofSeconds(1))
                started = shadowOf(discovery).nextStartedActivity
            }
        }
        val oem = Robolectric.buildActivity(OemSetupIntroductionActivity::class.java, started).setup().get()
        repeat(3) { hub.settle() }
        val shown = ArrayList<View>().also { oem.window.decorView.findViewsWithText(it, "Set up your Velora bike", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(shown.single().isShown)
    }
}
