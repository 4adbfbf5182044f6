/*
 * Checks the lock button on HomeActivity's connection bar against a SimulatedHub, with a logged-in
 * rider. A first click writes the hub's alarm config with ON added to lights and sounds at high
 * sensitivity, and vibrates for 100 ms. A second click writes the config back without ON.
 * hub.await waits until the hub holds the expected value, and settle runs between steps so the app
 * has caught up with the hub.
 */
package bike.cobi.domain.services

import android.os.Vibrator
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.entities.hub.AlarmSensitivity
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.EnumSet

@RunWith(AppTestRunner::class)
class LockOrUnlockHubServiceTest {

    @Test
    fun theLockOnTheConnectionBarLocksAndUnlocksTheHub() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        hub.settle()
        // The button is found by its content description "Lock"; single() fails if no view or more
        // than one view has it.
        val lock = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "Lock", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        val flags = EnumSet.of(FeedbackConfigFlags.LIGHTS, FeedbackConfigFlags.SOUNDS)
        val unlocked = FeedbackConfig(flags, AlarmSensitivity.High.value)
        // copyOf leaves flags unchanged, so unlocked still lacks ON.
        val locked = FeedbackConfig(EnumSet.copyOf(flags).apply { add(FeedbackConfigFlags.ON) }, AlarmSensitivity.High.value)

        lock.performClick()
        assertEquals(locked, hub.await(Hub.alarmConfig) { it == locked })
        assertEquals(100L, shadowOf(home.getSystemService(Vibrator::class.java)).milliseconds)
        hub.settle()
        lock.performClick()
        assertEquals(unlocked, hub.await(Hub.alarmConfig) { it == unlocked })
    }
}
