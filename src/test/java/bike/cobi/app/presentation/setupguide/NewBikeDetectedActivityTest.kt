/*
 * Opens NewBikeDetectedActivity for a rider with a set-up hub, presses Customize, and checks that
 * the activity it starts is given screen 5 and the hub's address.
 */
package bike.cobi.app.presentation.setupguide

import android.os.Looper
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class NewBikeDetectedActivityTest {

    @Test
    fun customizingANewBikeOpensTheSetupGuidesBikeSteps() {
        // The rider state is set up using a SetupGuideActivity that is built but never set up.
        RiderState.loggedInWithSetUpHub(Robolectric.buildActivity(SetupGuideActivity::class.java).get())
        val activity = Robolectric.buildActivity(NewBikeDetectedActivity::class.java).setup().get()

        val customize = ArrayList<View>()
        // findViewsWithText matches text that contains "Customize", ignoring case; single()
        // requires exactly one match.
        activity.window.decorView.findViewsWithText(customize, "Customize", View.FIND_VIEWS_WITH_TEXT)
        customize.single().performClick()
        var started = shadowOf(activity).nextStartedActivity
        // This polls at most 50 times with 20 ms sleeps; if nothing starts, started stays null and
        // the asserts below fail.
        for (wait in 1..50) {
            if (started != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }

        assertEquals(5, started.getIntExtra("EXTRA_NEXT_SCREEN", -1))
        assertEquals(RiderState.HUB_ADDRESS, started.getStringExtra("EXTRA_COBIHUB_ADDRESS"))
    }
}
