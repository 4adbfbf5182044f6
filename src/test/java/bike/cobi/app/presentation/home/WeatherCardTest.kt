/*
 * Starts the app with the bike in Berlin, waits until the weather card's temperature text is
 * filled in, then checks that the card's top section is visible.
 */
package bike.cobi.app.presentation.home

import android.view.View
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.navigation.await
import bike.cobi.app.presentation.modules.navigation.startWithTheBikeInBerlin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class WeatherCardTest {

    @Test
    fun theWeatherCardShowsTheServersForecastForTheBikesLocation() {
        val activity = startWithTheBikeInBerlin().get()
        val degree = activity.findViewById<TextView>(R.id.weathercard_degree)
        // The forecast arrives later than the screen, so the test waits for the degree text; the
        // assertion below checks the same condition, so a run where the text never arrives still
        // fails.
        await(10) { degree.text.isNotEmpty() }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.weathercard_top).visibility)
        assertTrue(degree.text.isNotEmpty())
    }
}
