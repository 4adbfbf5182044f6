/*
 * Final setup step: binds the summary layout to two view models, fades out and opens the home
 * screen once the summary view model reports completion, and tints the status bar from the shared
 * background colour. Both view model properties reach the factory through a lambda over
 * viewModelFactory, so injectModules has to run before the binding first reads either property.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivitySetupOemSummaryBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import javax.inject.Inject

class OemSetupSummaryActivity : OemSetupStepActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by ViewModelPropertyForActivity({ viewModelFactory }, OemSetupSummaryViewModel::class.java)
    private val commonViewModel by ViewModelPropertyForActivity({ viewModelFactory }, CommonOemSetupViewModel::class.java)

    /**
     * Assigned in onCreate; the base class reads it in onPause and onResume, which both come after
     * onCreate.
     */
    override lateinit var fadingViews: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionManager.injectModules(this)

        val binding = DataBindingUtil.setContentView<ActivitySetupOemSummaryBinding>(this, R.layout.activity_setup_oem_summary)
        binding.viewModel = viewModel
        binding.commonViewModel = commonViewModel
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)

        fadingViews = listOf(binding.next, binding.explanationText, binding.setupSubtitle)

        binding.next.setOnClickListener {
            viewModel.onNextPressed()
        }

        // complete is posted from an IO thread; the home screen is started and this step finished
        // only after the fade, and finish removes this step from the back stack.
        viewModel.complete.observe(this, Observer {
            fadeOutAndThen {
                startActivity(HomeActivity.newIntentForSetupGuideCompletion(this))
                finish()
            }
        })

        commonViewModel.backgroundColor.observe(this, Observer {
            // Null colours are ignored.
            color -> color?.let {
                applyBackgroundColor(it)
            }
        })
    }
}
