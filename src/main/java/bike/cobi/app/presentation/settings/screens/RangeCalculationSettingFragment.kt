package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.BikeRangeCalculationSettingBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import com.afollestad.materialdialogs.MaterialDialog

import javax.inject.Inject

/**
 * The bike settings page for the e-bike range calculation (reached from the main bike settings):
 * its button resets the motor's range data, which the hub then learns anew.
 */
class RangeCalculationSettingFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by ViewModelPropertyForFragment({ viewModelFactory }, RangeCalculationSettingViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before the view model is read: its delegate reads the lateinit viewModelFactory.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BikeRangeCalculationSettingBinding.inflate(inflater, container, false)
        binding.view = this
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)

        binding.customToolbar.title = getString(R.string.bike_settings_range_calculation_title)
        binding.customToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        viewModel.rangeResetSent.observe(this, Observer {
            MaterialDialog.Builder(requireContext())
                    .content(R.string.bike_settings_range_calculation_success_alert_text)
                    .positiveText(R.string.bike_settings_range_calculation_success_alert_button)
                    .show()
        })
        return binding.root
    }

    fun resetRangeData() {
        viewModel.resetRange()
    }
}
