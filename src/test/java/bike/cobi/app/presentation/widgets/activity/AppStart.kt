package bike.cobi.app.presentation.widgets.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.presentation.prelogin.OnboardingActivity
import bike.cobi.app.presentation.prelogin.OnboardingAppFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start as a user opens it, with Robolectric as the host: CobiApplication, then the launcher SplashActivity
 * and each of the app's activities started after it, until none follows (a permission request is the host's: the user
 * allows it); then it prints the resumed activity and what it shows.
 * `-Dstart.state=home` starts logged in with a set-up hub ([RiderState]); by default there is no account. As a test it
 * checks the default start: the onboarding screen on its first page.
 */
@RunWith(AppTestRunner::class)
class AppStart {

    @Test
    fun startsAsTheLauncherDoes() {
        val home = System.getProperty("start.state") == "home"
        if (home) RiderState.loggedInWithSetUpHub(Robolectric.buildActivity(SplashActivity::class.java).get())

        val app = RuntimeEnvironment.getApplication()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val started = mutableListOf(activity)
        val answered = mutableSetOf<Any>()
        while (true) {
            val intent = nextStartedActivity() ?: break
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            if (info != null && info.packageName == app.packageName) {
                activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().get()
                started += activity
            } else started.forEach { allowRequestedPermissions(it, answered) } // not the app's: the host's part (a permission request)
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

    /** The host's part for a permission request: the user allows what the app asks, answered through the asking activity. */
    private fun allowRequestedPermissions(activity: Activity, answered: MutableSet<Any>) {
        val request = shadowOf(activity).lastRequestedPermission
        if (request == null || !answered.add(request)) return
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun printShown(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(indent + (if (view is Button) "[${view.text}]" else view.text))
        if (view is ViewGroup) (0 until view.childCount).forEach { printShown(view.getChildAt(it), indent) }
    }
}
