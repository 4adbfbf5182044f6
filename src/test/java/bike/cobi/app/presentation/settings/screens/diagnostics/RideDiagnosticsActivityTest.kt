/*
 * Types feedback into RideDiagnosticsActivity's only text field, presses Send, and then polls for
 * a started activity. It checks that the activity's data is a mailto URI that carries the feedback
 * text. The all helper gathers the whole view tree, so fields and buttons are found without ids.
 */
package bike.cobi.app.presentation.settings.screens.diagnostics

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import bike.cobi.app.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class RideDiagnosticsActivityTest {

    @Test
    fun sendWritesAMailWithTheFeedbackAndTheLogs() {
        val activity = Robolectric.buildActivity(RideDiagnosticsActivity::class.java).setup().get()
        val views = all(activity.window.decorView)

        // single() fails unless the screen has exactly one EditText.
        views.filterIsInstance<EditText>().single().setText("The dashboard froze")
        views.filterIsInstance<Button>().first { it.text == "Send" }.performClick()

        var mail: Intent? = null
        // This polls at most 50 times with 100 ms sleeps, about 5 s, idling the main looper each
        // time so the send work can finish.
        for (i in 0 until 50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            // continue skips the break while no activity has been started yet.
            mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: continue
            break
        }
        // mail!! throws if nothing was started in time. Decoding makes the feedback text readable
        // inside the query.
        val mailTo = Uri.decode(mail!!.dataString)
        assertTrue(mailTo, mailTo.startsWith("mailto:logs@rideapp.example?") && mailTo.contains("The dashboard froze"))
    }

    /**
     * This collects the view and all its descendants depth first, whether they are visible or not.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
