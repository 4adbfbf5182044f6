package bike.cobi.app.presentation.hub

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class HubStatusActivityTest {

    @Test
    fun tappingTheConnectionBarOpensTheHubStatus() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        RiderState.loggedInWithSetUpHub(controller.get())
        val home = controller.setup().get()
        home.findViewById<ViewGroup>(R.id.homeConnectionBarContainer).getChildAt(0).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HubStatusActivity::class.java.name, intent.component!!.className)

        val status = Robolectric.buildActivity(HubStatusActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        for (text in listOf(RiderState.HUB_NAME, status.getString(R.string.firmware_status_bluetooth_off_title))) {
            val views = ArrayList<View>()
            status.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
            assertTrue(text, views.isNotEmpty())
        }
    }
}
