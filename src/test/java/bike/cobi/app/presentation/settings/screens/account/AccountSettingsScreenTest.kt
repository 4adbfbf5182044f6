/*
 * Logs a rider out from the account settings, confirms in the dialog and checks three outcomes.
 * The app starts the account authenticator's login, and no account of the app's type is left in
 * the AccountManager. The server also no longer accepts the old access token.
 */
package bike.cobi.app.presentation.settings.screens.account

import android.accounts.AccountManager
import bike.cobi.app.presentation.widgets.activity.RiderState
import android.content.Intent
import android.os.Looper
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.lib.account.AccountManagerHelper
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class AccountSettingsScreenTest {

    @Test
    fun confirmedLogoutRevokesTheTokenRemovesTheAccountAndAsksForALogin() {
        val app = RuntimeEnvironment.getApplication()
        RiderState.loggedIn()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent().putExtra("EXTRA_SUB_SCREEN", "SCREEN_ACCOUNT")).setup().get()

        val list = activity.findViewById<ListView>(android.R.id.list)
        // Finds the logout row by its title; first throws when no row matches.
        val logout = (0 until list.count).first { (list.adapter.getItem(it) as Preference).title == activity.getString(R.string.settingsAccountLogout) }
        list.performItemClick(null, logout, 0)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()

        // Polls up to 50 times, 100 ms apart (about 5 s), because the logout finishes
        // asynchronously. continue moves on to the next round while nothing has started, and break
        // stops at the first started activity.
        var next: Intent? = null
        for (i in 0 until 50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity ?: continue
            break
        }
        // next!! throws when no activity was started within the polling, failing the test.
        assertEquals(app.getString(R.string.action_account_authenticator), next!!.action)
        // No account of the app's own type may remain.
        assertEquals(0, AccountManager.get(app).getAccountsByType(AccountManagerHelper.getInstance(app).accountType).size)
        // the server revoked the session: its token no longer opens the account
        assertEquals(401, okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("https://localhost/account")
            .header("Authorization", "Bearer access").build()).execute().code())
    }
}
