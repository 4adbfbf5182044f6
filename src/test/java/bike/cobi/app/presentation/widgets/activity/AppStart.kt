package bike.cobi.app.presentation.widgets.activity

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.presentation.prelogin.OnboardingActivity
import bike.cobi.app.presentation.prelogin.OnboardingAppFragment
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.lib.account.AccountAuthenticator
import bike.cobi.lib.account.AccountManagerHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start as a user opens it, with Robolectric as the host: CobiApplication, then the launcher SplashActivity
 * and each activity started after it, until none follows; then it prints the resumed activity and what it shows.
 * `-Dstart.state=home` starts logged in with a set-up hub (an account with tokens, a bookmarked hub and the finished
 * setup guide, stored through the app's own helpers); by default there is no account. As a test it checks the
 * default start: the onboarding screen on its first page.
 */
@RunWith(AppTestRunner::class)
class AppStart {

    @Test
    fun startsAsTheLauncherDoes() {
        val home = System.getProperty("start.state") == "home"
        if (home) logInWithSetUpHub()

        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            val intent = nextStartedActivity() ?: break
            val name = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
        }
        println("Resumed activity: ${activity.javaClass.name}")
        printShown(activity.window.decorView, "  ")

        if (!home) {
            assertTrue(activity is OnboardingActivity)
            val pager = activity.findViewById<android.support.v4.view.ViewPager>(bike.cobi.app.R.id.onboarding_view_pager)
            assertEquals(0, pager.currentItem)
            assertTrue((activity as OnboardingActivity).supportFragmentManager.fragments.any { it is OnboardingAppFragment && it.isVisible })
        }
    }

    /** Waits while the app works in the background (the splash initialises navigation) for the next started activity. */
    private fun nextStartedActivity(): Intent? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun logInWithSetUpHub() {
        val app = RuntimeEnvironment.getApplication()
        val helper = AccountManagerHelper.getInstance(app)
        val account = Account("rider@example.com", helper.accountType)
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        helper.storeAuthToken(account, AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS, "access", "refresh", 86400)

        val services = Robolectric.buildActivity(SplashActivity::class.java).get().also { InjectionManager.injectModules(it) }
        services.peripheralBookmarkingService.bookmarkCOBIHub(
            PeripheralIdentifier("COBI", "C0:31:00:00:00:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE),
            SerialNumber("0000000001"), null, null)
        services.preferencesService.setBooleanPreference("KEY_SETUP_GUIDE_COMPLETED", true)
    }

    private fun printShown(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(indent + (if (view is Button) "[${view.text}]" else view.text))
        if (view is ViewGroup) (0 until view.childCount).forEach { printShown(view.getChildAt(it), indent) }
    }
}
