/*
 * Checks the view model property delegates for an activity and a fragment. Each host reads its
 * property twice and must get the same instance back, while its counting factory records only one
 * creation. The fragment and the activity must not share a view model.
 */
package bike.cobi.app.arch

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelPropertyTest {

    class SomeViewModel : ViewModel()

    class CountingFactory : ViewModelProvider.Factory {
        /**
         * Counts calls to create, so a second read that went back to the factory would show as 2.
         */
        var created = 0
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            created++
            return modelClass.newInstance()
        }
    }

    class HostActivity : FragmentActivity() {
        val factory = CountingFactory()
        val viewModel by ViewModelPropertyForActivity({ factory }, SomeViewModel::class.java)
    }

    class HostFragment : Fragment() {
        val factory = CountingFactory()
        val viewModel by ViewModelPropertyForFragment({ factory }, SomeViewModel::class.java)
    }

    @Test
    fun aSecondReadHandsBackTheSameViewModelOfTheHost() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = HostFragment()
        // commitNow attaches the fragment at once, so it has a host before its property is first
        // read.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()

        assertSame(activity.viewModel, activity.viewModel)
        assertEquals(1, activity.factory.created)
        assertSame(fragment.viewModel, fragment.viewModel)
        assertEquals(1, fragment.factory.created)
        // Each host has its own store, so the fragment does not get the activity's view model.
        assertNotSame(activity.viewModel, fragment.viewModel)
    }
}
