/*
 * Shows the restart screen and at once hands off to a view model that schedules an app restart and
 * kills the process. The activity is meant to be started through newIntent, so it becomes the only
 * activity in a fresh task. viewModelFactory is lateinit and is only read through the lambda given
 * to the view model delegate, so injectModules must run before viewModel is first read.
 */
package bike.cobi.app.presentation.settings.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import bike.cobi.app.R
import bike.cobi.app.RestartAppViewModel
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import javax.inject.Inject

class RestartAppActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, RestartAppActivity::class.java)
            // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK removes the
            // task's existing activities so none remain behind it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                           Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModelDelegate = ViewModelPropertyForActivity<RestartAppViewModel>({ viewModelFactory }, RestartAppViewModel::class.java)
    private val viewModel by viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        InjectionManager.injectModules(this)

        setContentView(R.layout.activity_restart_app)

        // Finish the activity before the restart is scheduled and the process is killed.
        finish()

        // Called after finish so the activity is already finishing when the restart is handed off.
        viewModel.scheduleRestartAndKillAppInBackground()
    }
}
