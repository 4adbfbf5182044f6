/*
 * Feeds phone-state and battery broadcasts to AndroidTelephonePlugin and checks both its exposed
 * state and the listener callbacks. Ringing sets isRinging, and off-hook makes the call active and
 * clears ringing. Going through ringing, off-hook and idle yields exactly one onCallActive
 * followed by one onCallFinished. A battery broadcast becomes a percentage of its scale plus a
 * charge state.
 */
package bike.cobi.plugin.phone

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.telephony.TelephonyManager
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidTelephonePluginTest {

    private val context = RuntimeEnvironment.getApplication()
    private val plugin = AndroidTelephonePlugin(context)
    /**
     * Battery conditions and call events are collected in arrival order, so a whole sequence can
     * be compared in one assertion.
     */
    private val events = mutableListOf<Any>()
    private val listener = object : ITelephonePlugin.IPhonePluginListener {
        override fun onBatteryLevelChanged(batteryCondition: BatteryCondition) { events += batteryCondition }
        override fun onCallFinished() { events += "finished" }
        override fun onCallActive() { events += "active" }
    }

    private fun phoneState(state: String) {
        // Broadcast delivery runs on the main looper, so idling it lets the plugin's receiver
        // handle the state before the next assertion.
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCallIsActiveFromRingingUntilTheLineIsIdleAgain() {
        plugin.addPhonePluginListener(listener)

        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        assertTrue(plugin.isRinging)
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        assertTrue(plugin.isCallActive)
        assertFalse(plugin.isRinging)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)

        assertFalse(plugin.isCallActive)
        assertEquals(listOf<Any>("active", "finished"), events)
    }

    @Test
    fun batteryLevelIsReportedInPercentAndChargingWhilePlugged() {
        plugin.addPhonePluginListener(listener)
        // The scale is fixed at 200, so each level is halved into a percentage: 30 gives 15 and
        // 120 gives 60.
        fun battery(level: Int, status: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 200)
            .putExtra(BatteryManager.EXTRA_STATUS, status)

        context.sendStickyBroadcast(battery(30, BatteryManager.BATTERY_STATUS_DISCHARGING))
        shadowOf(Looper.getMainLooper()).idle()
        // At 15 percent while discharging, the expected state is LOW_CHARGE, and the listener gets
        // the same condition once.
        assertEquals(BatteryCondition(15, BatteryState.LOW_CHARGE), plugin.batteryState)
        assertEquals(listOf<Any>(BatteryCondition(15, BatteryState.LOW_CHARGE)), events)

        // At 60 percent with status charging, the reported state is CHARGING.
        context.sendStickyBroadcast(battery(120, BatteryManager.BATTERY_STATUS_CHARGING))
        assertEquals(BatteryCondition(60, BatteryState.CHARGING), plugin.batteryState)
    }
}
