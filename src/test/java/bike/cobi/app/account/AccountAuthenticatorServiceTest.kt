package bike.cobi.app.account

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import bike.cobi.app.AppTestRunner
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
    fun addingAnAccountInTheSystemSettingsOpensTheOnboardingThatTakesTheRequest() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER") // held by the system's account service
        val binder = Robolectric.buildService(AccountAuthenticatorService::class.java).create().get()
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        val answers = ArrayList<String>()
        var result: Bundle? = null
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { result = value }
            override fun onRequestContinued() { answers.add("continued") }
            override fun onError(errorCode: Int, errorMessage: String?) { answers.add("error $errorCode") }
        }

        IAccountAuthenticator.Stub.asInterface(binder).addAccount(response, "bike.cobi.app", null, null, Bundle())

        val intent = result!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(OnboardingActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        assertEquals(listOf("continued"), answers)
        assertTrue(!onboarding.isFinishing)
    }
}
