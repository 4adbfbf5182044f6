package bike.cobi.app.oemthemes

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivitySetupOemIntroductionBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import javax.inject.Inject

/**
 * First of the OEM set-up steps the set-up guide starts when the hub has a bike maker's branding:
 * next goes on to the colour step, skip straight to the name step (the hub keeps its theme).
 */
class OemSetupIntroductionActivity : OemSetupStepActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by ViewModelPropertyForActivity({ viewModelFactory }, OemSetupIntroductionViewModel::class.java)
    private val commonViewModel by ViewModelPropertyForActivity({ viewModelFactory }, CommonOemSetupViewModel::class.java)

    override lateinit var fadingViews: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before the view models are read: their delegates read the lateinit viewModelFactory.
        InjectionManager.injectModules(this)

        val binding = DataBindingUtil.setContentView<ActivitySetupOemIntroductionBinding>(this, R.layout.activity_setup_oem_introduction)
        binding.viewModel = viewModel
        binding.commonViewModel = commonViewModel
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)

        fadingViews = listOf(binding.next, binding.skipButton, binding.setupSubtitle)

        binding.next.setOnClickListener {
            fadeOutAndThen { startActivity(OemSetupColorActivity.launchAsPartOfSetUp(this)) }
        }
        binding.skipButton.setOnClickListener { fadeOutAndThenLaunch(OemSetupBikeNameActivity::class.java) }

        viewModel.backgroundColor.observe(this, Observer { color -> color?.let { applyBackgroundColor(it) } })
    }
}
