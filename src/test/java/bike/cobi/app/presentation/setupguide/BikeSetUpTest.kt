/*
 * Starts the setup guide at its bike steps for a rider with a set-up hub. It presses each step's
 * button after giving the screen 3 s of looper time, and passes only if one of the activities
 * started afterwards is HomeActivity.
 */
package bike.cobi.app.presentation.setupguide

import android.os.Looper
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class BikeSetUpTest {

    @Test
    fun theBikeStepsLeadFromTheIntroductionToHome() {
        // 5 is the same EXTRA_NEXT_SCREEN value that NewBikeDetectedActivityTest expects for the
        // bike steps.
        val intent = SetupGuideActivity.newIntent(RuntimeEnvironment.getApplication(), true, 5, RiderState.HUB_ADDRESS, false)
        val controller = Robolectric.buildActivity(SetupGuideActivity::class.java, intent)
        // The rider state is set from the activity before setup() runs its lifecycle.
        RiderState.loggedInWithSetUpHub(controller.get())
        val activity = controller.setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // the introduction goes on by itself; then bike type, colour (no maker's branding), name, done
        for (button in listOf(R.id.setup_bike_type_select, R.id.setup_bike_color_select, R.id.setup_bike_name_next, R.id.setup_completed_button)) {
            // The 3 s let the current screen finish, including the introduction that moves on by
            // itself, before its button is looked up.
            looper.idleFor(Duration.ofSeconds(3))
            activity.findViewById<View>(button).performClick()
        }
        looper.idleFor(Duration.ofSeconds(3))

        var next = shadowOf(activity).nextStartedActivity
        // There is no assertEquals. If no HomeActivity intent is queued, nextStartedActivity runs
        // out and the loop throws on the null intent.
        while (next.component?.className != HomeActivity::class.java.name) next = shadowOf(activity).nextStartedActivity
    }
}
