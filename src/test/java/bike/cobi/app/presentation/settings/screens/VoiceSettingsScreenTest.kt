/*
 * Starts with the bike in Berlin and makes the shadowed speech engine ready for the default
 * language. It checks that the speak-advisor row on the voice settings page is enabled. It then
 * plans a route to Alexanderplatz and starts the dashboard, waiting until the engine has spoken
 * turn advice. HostGeocoder is registered as a Robolectric shadow for the whole class.
 */
package bike.cobi.app.presentation.settings.screens

import android.preference.Preference
import android.speech.tts.TextToSpeech
import android.widget.EditText
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.dashboard.DashboardActivity
import bike.cobi.app.presentation.modules.navigation.HostGeocoder
import bike.cobi.app.presentation.modules.navigation.await
import bike.cobi.app.presentation.modules.navigation.openNavigation
import bike.cobi.app.presentation.modules.navigation.pick
import bike.cobi.app.presentation.modules.navigation.selectRoute
import bike.cobi.app.presentation.modules.navigation.shown
import bike.cobi.app.presentation.modules.navigation.startWithTheBikeInBerlin
import bike.cobi.app.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(AppTestRunner::class)
@Config(shadows = [HostGeocoder::class])
class VoiceSettingsScreenTest {

    @Test
    fun theVoiceSettingsOpenFromTheSettingsAndTheTurnAdviceIsSpoken() {
        startWithTheBikeInBerlin()
        // The host's speech engine speaks the user's language and reports itself ready.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        // The most recently created TextToSpeech, which the next line reports as initialised.
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // Invokes the registered init listener with SUCCESS, as the engine would once it has
        // started.
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = settings.findViewById<ListView>(android.R.id.list)
        // Clicks the voice settings row found by its title; the click only records the intent, and
        // the voice page is built from it on the next line.
        list.performItemClick(null, (0 until list.count).first { (list.adapter.getItem(it) as Preference).title == settings.getString(R.string.title_activity_settings_voice) }, 0)
        val voice = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val rows = voice.findViewById<ListView>(android.R.id.list).let { rows -> (0 until rows.count).map { (rows.adapter.getItem(it) as Preference) } }
        // The speak-advisor row must be enabled once the engine is ready in the user's language.
        assertEquals(true, rows.first { it.title == voice.getString(R.string.settingsVoiceSchouldSpeakAdvisor) }.isEnabled)

        val navigation = openNavigation()
        navigation.get().findViewById<EditText>(R.id.searchField).setText("Alexanderplatz")
        // Waits until the shown search results contain Berlin before one is picked and a route
        // selected.
        await { shown(navigation).contains("Berlin") }
        pick(navigation)
        selectRoute(navigation)
        // The dashboard is started once the route is selected, and the spoken advice is awaited
        // after that.
        Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup()

        // Matches any spoken text that contains both "595" and "destination", so the wording
        // around them can change without failing.
        await { shadowOf(engine).spokenTextList.any { it.contains("595") && it.contains("destination") } }
    }
}
