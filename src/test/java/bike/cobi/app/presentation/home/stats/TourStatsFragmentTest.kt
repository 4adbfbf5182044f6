package bike.cobi.app.presentation.home.stats

import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class TourStatsFragmentTest {

    @Test
    fun theTourBeingRecordedShowsInTheTourStatsOnHome() {
        // (a finished tour is kept only after 30 s of riding)
        InjectionManager.injectModules(TourStatsFragment()).tourRecorderService.startOrResumeTourRecording()

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val stats = home.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(View.VISIBLE, (stats.parent as View).visibility)
        assertEquals(2, stats.adapter!!.count)
    }
}
