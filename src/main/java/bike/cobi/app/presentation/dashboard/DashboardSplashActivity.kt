/*
 * Splash screen shown before the dashboard. It locks landscape orientation, with reverse landscape
 * taken from an intent extra, and binds its layout to the view model. When the view model's
 * one-shot launch event fires, it starts DashboardActivity with the same extras and finishes
 * itself. Injection in onCreate has to happen before viewModel is first read.
 */
package bike.cobi.app.presentation.dashboard

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivityDashboardSplashBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.utils.ActivityUtil

import javax.inject.Inject

class DashboardSplashActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lambda defers reading viewModelFactory until the delegate first creates the view model,
     * which is after injection.
     */
    private val viewModel: DashboardSplashViewModel by ViewModelPropertyForActivity({ viewModelFactory }, DashboardSplashViewModel::class.java)

    private fun fixInitialLandscapeOrientation() {
        // A missing extra falls back to false, which gives normal landscape.
        val wasMountedInReverse = intent.getBooleanExtra("keyMountedReverse", false)
        requestedOrientation = if (wasMountedInReverse) {
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun launchDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        // Copies every extra this splash was started with into the dashboard intent.
        intent.putExtras(this.intent)
        startActivity(intent)
        // Empty animations both ways hide the switch, and finish takes the splash off the back
        // stack.
        overridePendingTransition(R.anim.empty_animation, R.anim.empty_animation)
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before viewModel is accessed at the binding step.
        InjectionManager.injectModules(this)
        ActivityUtil.disableRotationAnimation(this)
        fixInitialLandscapeOrientation()

        val binding: ActivityDashboardSplashBinding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_splash)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        viewModel.onDashboardLaunchRequested.observe(this, Observer { launchDashboard() })
    }

    /**
     * super is not called, which is how the back press gets swallowed; the annotation silences the
     * lint check that requires the call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // ignoring back press
    }
}
