/*
 * Shows the bike name step and turns its view models' events into screen changes: an empty name
 * puts an error on the input, and close fades the views out and opens the summary. The background
 * follows the colour held by CommonOemSetupViewModel.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivitySetupOemBikeNameBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import javax.inject.Inject

/**
 * The OEM set-up step after the colour: the bike's name; next (bound in the layout) saves it and
 * goes on to the summary.
 */
class OemSetupBikeNameActivity : OemSetupStepActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by ViewModelPropertyForActivity({ viewModelFactory }, OemSetupBikeNameViewModel::class.java)
    /**
     * Both view models come from the same factory; the common one supplies the background colour
     * of the step.
     */
    private val commonViewModel by ViewModelPropertyForActivity({ viewModelFactory }, CommonOemSetupViewModel::class.java)

    override lateinit var fadingViews: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before the view models are read: their delegates read the lateinit viewModelFactory.
        InjectionManager.injectModules(this)

        val binding = DataBindingUtil.setContentView<ActivitySetupOemBikeNameBinding>(this, R.layout.activity_setup_oem_bike_name)
        binding.viewModel = viewModel
        binding.commonViewModel = commonViewModel
        // Lets the layout's LiveData bindings update with this activity's lifecycle.
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)

        // The views faded out before moving on. They are assigned only once the binding exists,
        // because the lateinit property holds nothing before.
        fadingViews = listOf(binding.next, binding.setupBikeNameInput, binding.setupSubtitle)

        viewModel.emptyNameError.observe(this, Observer {
            binding.setupBikeNameInput.error = getString(R.string.setup_guide_bike_name_empty_error)
        })
        viewModel.close.observe(this, Observer { fadeOutAndThenLaunch(OemSetupSummaryActivity::class.java) })

        // A null colour is ignored and keeps the current background.
        commonViewModel.backgroundColor.observe(this, Observer { color -> color?.let { applyBackgroundColor(it) } })
    }
}
