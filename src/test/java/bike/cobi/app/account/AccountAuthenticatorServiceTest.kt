/*
 * Drives the app's account authenticator as the system's account service would: it binds the
 * service with the authenticator intent, calls addAccount through the binder stub, and records the
 * answers on a response stub. The first answer must be an intent that resolves to onboarding.
 * Onboarding starts login for a result, and once login ends with RESULT_OK, its result is handed
 * back to onboarding. The account name must then reach the same response, while answers shows
 * exactly one continuation and no error.
 */
package bike.cobi.app.account

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import bike.cobi.app.AppTestRunner
import android.app.Activity
import android.view.View
import android.widget.EditText
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.navigation.await
import bike.cobi.app.presentation.prelogin.LoginActivity
import bike.cobi.app.presentation.prelogin.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AccountAuthenticatorServiceTest {

    @Test
    fun addingAnAccountInTheSystemSettingsLogsInAndHandsTheAccountToTheCaller() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER") // held by the system's account service
        val binder = Robolectric.buildService(AccountAuthenticatorService::class.java).create().get()
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        val answers = ArrayList<String>()
        var result: Bundle? = null
        // onResult overwrites result, so after login the same variable holds the second answer;
        // the other two callbacks append to answers, so any extra continuation or any error
        // changes the list checked below.
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { result = value }
            override fun onRequestContinued() { answers.add("continued") }
            override fun onError(errorCode: Int, errorMessage: String?) { answers.add("error $errorCode") }
        }

        IAccountAuthenticator.Stub.asInterface(binder).addAccount(response, "bike.cobi.app", null, null, Bundle())

        // The first answer carries no account yet, only the intent the caller has to start; the !!
        // fail the test if the authenticator answered without one.
        val intent = result!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(OnboardingActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        assertEquals(listOf("continued"), answers)
        assertTrue(!onboarding.isFinishing)

        onboarding.findViewById<View>(R.id.onboarding_button_login).performClick()
        // The intent onboarding started for a result is used twice: to build the login activity
        // and, below, to route login's result back to onboarding.
        val forLogin = shadowOf(onboarding).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, forLogin.intent).setup().get()
        login.findViewById<EditText>(R.id.email).setText("anna@example.org")
        login.findViewById<EditText>(R.id.password).setText("secret1")
        login.findViewById<View>(R.id.login).performClick()
        // Login's result is not set by the click alone, so the test polls with await(10) until
        // RESULT_OK appears before passing anything on.
        await(10) { shadowOf(login).resultCode == Activity.RESULT_OK }
        shadowOf(onboarding).receiveResult(forLogin.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)

        // The account name arrives through the same response as a second onResult call, and
        // answers still holds the single continuation from the start.
        assertEquals("anna@example.org", result!!.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(listOf("continued"), answers)
    }
}
