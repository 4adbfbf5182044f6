/*
 * Checks onboarding's two buttons: register fires an ACTION_VIEW intent for the sign-up page, and
 * login starts LoginActivity for a result with EXTRA_AUTH_ADD_NEW_ACCOUNT set.
 */
package bike.cobi.app.presentation.prelogin

import android.content.Intent
import android.os.Looper
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class OnboardingActivityTest {

    @Test
    fun registerOpensTheSignUpPageAndLoginTheLoginScreen() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.onboarding_button_register).performClick()
        // The looper is idled before reading, in case the launch was posted.
        shadowOf(Looper.getMainLooper()).idle()
        val signUp = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, signUp.action)
        assertEquals("https://auth.rideapp.example/signup", signUp.dataString)

        activity.findViewById<View>(R.id.onboarding_button_login).performClick()
        // Read as a started-for-result activity; the default false makes a missing extra fail the
        // check.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertTrue(login.intent.getBooleanExtra("EXTRA_AUTH_ADD_NEW_ACCOUNT", false))
    }
}
