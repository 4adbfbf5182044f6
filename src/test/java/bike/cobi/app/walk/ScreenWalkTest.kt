package bike.cobi.app.walk

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.Screens
import bike.cobi.app.presentation.modules.navigation.await
import bike.cobi.app.presentation.setupguide.SetupGuideActivity
import bike.cobi.app.presentation.widgets.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The way in from the start by touch on a phone of 360 by 740 dp, drawn with native graphics: onboarding, sign-in,
 * the hub selector and each hub's set-up. Each screen's shown controls take room on the screen, uncovered, and each
 * tap reaches its control (pictures and places in target/screens).
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    @Test
    fun fromTheStartThroughSignInToEachHubsSetUp() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val onboarding = open(next())
        seen(onboarding, "1-onboarding")
        tap(onboarding, onboarding.findViewById(R.id.onboarding_button_login))

        val login = open(next())
        seen(login, "2-login")
        login.findViewById<EditText>(R.id.email).setText("anna@example.org")
        login.findViewById<EditText>(R.id.password).setText("secret1")
        tap(login, login.findViewById(R.id.login))

        val guide = open(next())
        seen(guide, "3-hub-selector")
        tap(guide, guide.findViewById<View>(R.id.cobiProTitleText).parent as View)
        val setup = next()
        assertEquals(SetupGuideActivity::class.java.name, setup.component!!.className)
        seen(open(setup), "4-pro-hub-setup")

        tap(guide, guide.findViewById<View>(R.id.cobiAirTitleText).parent as View)
        seen(guide, "4-air-hub-setup")
    }

    private fun seen(activity: Activity, name: String) =
        assertEquals("$name: ", listOf<String>(), Screens.shoot(activity.window.decorView, name))

    private fun tap(activity: Activity, view: View) =
        assertTrue("a tap reaches $view", Screens.tap(activity.window.decorView, view))

    /** The activity the app starts next, once its background work has asked for it. */
    private fun next(): Intent {
        var next: Intent? = null
        await(10) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    private fun open(intent: Intent): Activity {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().get()
    }
}
