/*
 * Drives the dashboard with a simulated hub in the riding state, taps the ride break menu's
 * battery item and then its front light item, and checks that the hub ends up with eco mode on and
 * the front light on low beam. The hub is settled after the activity starts and after each click,
 * so each step has been processed before the next one runs.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.domain.spec.protocol.FrontLight
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.EcoMode
import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(bike.cobi.app.AppTestRunner::class)
class RideBreakMenuTest {

    @Test
    fun theRideBreakMenuSwitchesEcoModeAndTheFrontLightOnTheHub() {
        val hub = SimulatedHub()
        // The riding state is set before the dashboard is built, so the activity starts with a
        // ride already under way.
        hub.set(Hub.rideLifecycleState, RideLifecycleState.RIDING)
        val app = RuntimeEnvironment.getApplication()
        // setClass points the intent at DashboardActivity, whatever component newIntent put in it.
        val intent = DashboardActivity.newIntent(app, false).setClass(app, DashboardActivity::class.java)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        hub.settle()

        dashboard.findViewById<android.view.View>(R.id.ride_break_battery).performClick()
        hub.settle()
        dashboard.findViewById<android.view.View>(R.id.ride_break_front_light).performClick()
        hub.settle()

        // The mode is read from the value that await returns, so the assertion fails if the hub's
        // config never reaches the expected mode.
        assertEquals(EcoMode.ON, hub.await(Hub.ecoModeConfig) { it?.mode == EcoMode.ON }?.mode)
        assertEquals(FrontLightMode.LOW_BEAM, hub.await(FrontLight.lightConfig) { it?.mode == FrontLightMode.LOW_BEAM }?.mode)
    }
}
