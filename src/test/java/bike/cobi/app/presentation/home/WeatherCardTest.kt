package bike.cobi.app.presentation.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.navigation.startWithTheBikeInBerlin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class WeatherCardTest {

    @Test
    fun theWeatherCardShowsTheServersForecastForTheBikesLocation() {
        val activity = startWithTheBikeInBerlin().get()
        val degree = activity.findViewById<TextView>(R.id.weathercard_degree)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (degree.text.isNotEmpty()) break
            Thread.sleep(100)
        }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.weathercard_top).visibility)
        assertTrue(degree.text.isNotEmpty())
    }
}
