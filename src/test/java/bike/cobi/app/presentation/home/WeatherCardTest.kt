package bike.cobi.app.presentation.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class WeatherCardTest {

    @Test
    fun theWeatherCardShowsTheForecastWithItsTemperature() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        RiderState.loggedInWithSetUpHub(controller.get())
        RiderState.mockWeather(controller.get())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.weathercard_top).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.weathercard_degree).text.isNotEmpty())
    }
}
