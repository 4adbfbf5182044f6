/*
 * Starts an activity and checks that its title is published as the app section through the
 * AppGateway property App.appSection.
 */
package bike.cobi.plugin.androidUtils.utils

import bike.cobi.app.AppTestRunner
import bike.cobi.app.presentation.modules.navigation.await
import bike.cobi.app.presentation.prelogin.OnboardingActivity
import bike.cobi.domain.spec.dataplatform.AppGateway
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver
import bike.cobi.domain.spec.protocol.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(AppTestRunner::class)
class ApplicationLifecycleHandlerTest {

    @Test
    fun aStartedActivityIsToldAsTheAppsSection() {
        val sections = CopyOnWriteArrayList<String>()
        // The local keeps the weakly held observer reachable for the whole test. A
        // CopyOnWriteArrayList lets values arrive while the test thread reads the list.
        val observer = PropertyObserver<String> { sections += it } // the gateway holds it weakly
        AppGateway.addObserver(App.appSection, observer)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val section = screen.title.toString()
        // Waits up to the given limit for the title to show up. The assertion then prints the
        // received sections if it never did.
        await(2) { section in sections }
        assertTrue(sections.toString(), section in sections)
        // Removing the observer stops it from receiving values after the test.
        AppGateway.removeObserver(App.appSection, observer)
    }
}
