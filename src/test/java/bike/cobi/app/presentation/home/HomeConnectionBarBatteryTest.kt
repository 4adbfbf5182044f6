/*
 * Checks that home's connection bar shows the charge percentage the simulated hub reports, first
 * 37 and then 22 after the hub's battery state changes while home is running.
 */
package bike.cobi.app.presentation.home

import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.modules.navigation.shown
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class HomeConnectionBarBatteryTest {

    @Test
    fun homesConnectionBarFollowsTheHubsBattery() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        hub.set(Battery.state, BatteryCondition(37, BatteryState.INTERMEDIATE_CHARGE))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // bar() is a local function, so each call reads the bar again; settleUntil keeps calling
        // it until the percentage appears.
        fun bar() = shown(home.findViewById<View>(R.id.homeConnectionBarContainer))
        hub.settleUntil { "37%" in bar() }
        // The bar's content becomes the failure message, so a failed run shows what the bar
        // actually displayed.
        assertTrue(bar().toString(), "37%" in bar())

        // This level is set after home is already showing 37, so it checks that the bar follows
        // changes and does not stop at the first value.
        hub.set(Battery.state, BatteryCondition(22, BatteryState.LOW_CHARGE))
        hub.settleUntil { "22%" in bar() }
        assertTrue(bar().toString(), "22%" in bar())
    }
}
