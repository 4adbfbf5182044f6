/*
 * Builds the real injection graph from a fresh CobiApplication. It then injects a splash activity
 * that was built but never created, and passes only if the graph fills in the activity's view
 * model factory.
 */
package bike.cobi.app.injection

import android.app.Application
import bike.cobi.app.CobiApplication
import bike.cobi.app.presentation.dashboard.DashboardSplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InjectionManagerTest {

    @Test
    fun theGraphBuildsFromTheRealModulesAndInjectsAnActivity() {
        InjectionManager.initializeInjectionGraph(CobiApplication())
        // get() without setup() leaves onCreate unrun, so the factory can only come from the
        // explicit injection below.
        val activity = Robolectric.buildActivity(DashboardSplashActivity::class.java).get()

        // Links the view model factory with the providers of every view model it can make.
        InjectionManager.injectModules(activity)

        assertNotNull(activity.viewModelFactory)
    }
}
