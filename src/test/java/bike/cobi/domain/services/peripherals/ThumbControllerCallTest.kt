/*
 * Checks that phone-state broadcasts switch a SimulatedHub's thumb controller mapping: ringing
 * sets PICKER and idle sets DEFAULT again. The local phone helper sends the broadcast, then waits
 * until the hub holds the expected mapping and returns what it holds. The idle check only shows a
 * change back because it runs after the ringing one.
 */
package bike.cobi.domain.services.peripherals

import android.content.Intent
import android.telephony.TelephonyManager
import bike.cobi.app.SimulatedHub
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(bike.cobi.app.AppTestRunner::class)
class ThumbControllerCallTest {

    @Test
    fun aRingingPhoneGivesTheThumbControllerThePickerUntilTheCallEnds() {
        val hub = SimulatedHub()
        fun phone(state: String, mapping: ThumbControllerMapping): ThumbControllerMapping? {
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
            return hub.await(Hub.thumbControllerMapping) { it == mapping }
        }

        assertEquals(ThumbControllerMapping.PICKER, phone(TelephonyManager.EXTRA_STATE_RINGING, ThumbControllerMapping.PICKER))
        assertEquals(ThumbControllerMapping.DEFAULT, phone(TelephonyManager.EXTRA_STATE_IDLE, ThumbControllerMapping.DEFAULT))
    }
}
