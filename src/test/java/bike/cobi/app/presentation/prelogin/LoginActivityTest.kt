/*
 * Logs in through the form twice. A wrong password must show the invalid-grant dialog and leave no
 * account; the right one must store the account with a refresh token and start hub setup. logIn
 * builds a fresh activity for each attempt, fills both fields, clicks login and returns the
 * activity. Each outcome is then polled with await, capped at 10 seconds.
 */
package bike.cobi.app.presentation.prelogin

import android.content.Intent
import android.view.View
import android.widget.EditText
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.navigation.await
import bike.cobi.app.presentation.setupguide.hub.HubGuideActivity
import bike.cobi.lib.account.AccountManagerHelper
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class LoginActivityTest {

    private fun logIn(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.login).performClick()
        return activity
    }

    @Test
    fun aWrongPasswordIsToldThenTheRightOneStoresTheAccountAndGoesOnToHubSetup() {
        val refused = logIn("anna@example.org", "wrong-password")
        val told = refused.getString(R.string.dialog_msg_oauth_error_invalid_grant)
        // as? gives null for any other dialog type, so the wait continues until a MaterialDialog
        // shows the localized invalid-grant message.
        await(10) { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.contentView?.text?.toString() == told }
        assertEquals(told, (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString())
        // No account is stored after the refusal.
        assertNull(AccountManagerHelper.getInstance(refused).currentAccount)

        val activity = logIn("anna@example.org", "secret1")
        var next: Intent? = null
        // next is assigned inside the lambda so that the polled intent survives the wait.
        await(10) { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(HubGuideActivity::class.java.name, next!!.component!!.className)
        val accounts = AccountManagerHelper.getInstance(activity)
        assertEquals("anna@example.org", accounts.currentAccount!!.name)
        assertNotNull(accounts.refreshToken)
    }
}
