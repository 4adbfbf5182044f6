/*
 * Shows the ride diagnostics screen. It injects its view model factory, inflates the data-bound
 * layout, and adds a toolbar whose up arrow closes the activity. It then connects two LiveData
 * streams from the view model to the views: one loads a URL into the web view, and one opens an
 * error dialog.
 */
package bike.cobi.app.presentation.settings.screens.diagnostics

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivityRideDiagnosticsBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import javax.inject.Inject

class RideDiagnosticsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRideDiagnosticsBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * viewModelFactory is still unset when the activity is constructed, so it is passed in as a
     * lambda rather than read directly.
     */
    private val viewModel: RideDiagnosticsViewModel by ViewModelPropertyForActivity({ viewModelFactory }, RideDiagnosticsViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first used at the binding assignment, since that needs
        // viewModelFactory to be set.
        InjectionManager.injectModules(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ride_diagnostics)
        setSupportActionBar(binding.toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener { _ -> finish() }
        binding.viewModel = viewModel
        // With a lifecycle owner, the layout's bindings observe the view model's LiveData and stop
        // when the activity is destroyed.
        binding.lifecycleOwner = this

        viewModel.legalDialogUrl.observe(this, Observer { url -> binding.legalTextWebView.loadUrl(url) })

        // Each emission builds a new dialog whose button only dismisses it; the emitted value is
        // ignored.
        viewModel.showErrorDialog.observe(this, Observer {
            AlertDialog.Builder(this)
                    .setMessage(R.string.settings_diagnostics_share_private_data_failed_text)
                    .setNeutralButton(R.string.settings_diagnostics_share_private_data_failed_button) { _, _ -> }
                    .show()
        })
    }
}
