/*
 * Hosts the older hub health screen and listens on the shared HubHealthNavEventBus. When an update
 * is requested, it moves the firmware_nav_host_fragment graph to the hub update destination. When
 * an update completes, it closes itself. The bus is lateinit, so it must be injected before
 * onCreate observes it.
 */
package bike.cobi.app.presentation.hub

import android.arch.lifecycle.Observer
import android.os.Bundle

import androidx.navigation.Navigation

import bike.cobi.app.R
import bike.cobi.app.presentation.widgets.activity.BaseActivity

import javax.inject.Inject

@Deprecated("Use HubStatusActivity instead")
class HubHealthActivity : BaseActivity() {

    @Inject
    lateinit var hubHealthNavEventBus: HubHealthNavEventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHomeAsUp(true)

        hubHealthNavEventBus.onHubUpdateRequested.observe(this, Observer {
            val navController = Navigation.findNavController(this, R.id.firmware_nav_host_fragment)
            navController.navigate(R.id.actionHubHealthToHubUpdate)
        })
        hubHealthNavEventBus.onHubUpdateCompleted.observe(this, Observer {
            finish()
        })
    }

    /**
     * Up closes the whole activity instead of stepping back within the nav graph, and returns true
     * to mark the press as handled.
     */
    override fun onUpPressed(): Boolean {
        finish()
        return true
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_hub_health
    }

    override fun isToolbarElevated() = false
}
