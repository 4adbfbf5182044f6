package bike.cobi.app.presentation.modules.navigation

import android.support.v7.widget.RecyclerView
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.dashboard.DashboardActivity
import bike.cobi.app.presentation.modules.views.FullscreenModuleActivity
import bike.cobi.app.presentation.settings.screens.account.connect
import bike.cobi.app.presentation.settings.screens.account.openConnectedServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(AppTestRunner::class)
class KomootToursTest {

    @Test
    fun aPlannedKomootTourIsPickedInTheSearchAndNavigated() {
        startWithTheBikeInBerlin()
        connect(openConnectedServices(), "Komoot")
        val navigation = openNavigation()
        await { shown(navigation).contains("Komoot") }
        pick(navigation, "Komoot")
        // The rider's planned bike tours: the planned hike and the recorded ride are left out.
        await { shown(navigation).contains("Along the Spree") }
        assertEquals(listOf("Planned tours", "Along the Spree", "Grunewald loop"),
            shown(navigation.get().findViewById<View>(R.id.resultList)).filter { !it.contains(" km") })
        pick(navigation, "Along the Spree")
        selectRoute(navigation)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get()
        // The tour's 5.1 km are left, and an advice tells the meters to its next point (from the route's start, or from
        // the bike's position once a fix has come).
        await { shown(dashboard.findViewById<View>(R.id.right_wheel)).contains("meters") }
        assertTrue(shown(dashboard.window.decorView).contains("5.1\nkm"))
    }
}

private fun pick(navigation: ActivityController<FullscreenModuleActivity>, text: String) {
    val list = navigation.get().findViewById<RecyclerView>(R.id.resultList)
    (0 until list.childCount).map { list.getChildAt(it) }.first { text in shown(it) }.performClick()
}
