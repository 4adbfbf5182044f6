/*
 * Hosts the hub status screen and leaves its state to the injected HubHealthViewModel, which the
 * layout binding reads. The fragment turns the view model's navigation events into activity
 * starts, store and URL launches, or back presses. A BatteryViewHandler fills the battery views in
 * the centre-hub layout. Work is tied to the lifecycle: events are subscribed in onCreate, views
 * are bound in onViewCreated, the view model and battery polling run only between onResume and
 * onPause, and onDestroy clears the view model.
 */
package bike.cobi.app.presentation.hubHealth

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import bike.cobi.app.R
import bike.cobi.app.databinding.FragmentHubhealthBinding
import bike.cobi.app.infrastructure.utils.PlayServicesUtil
import bike.cobi.app.presentation.settings.screens.NewBikeSettingsActivity
import bike.cobi.app.presentation.utils.ViewUtil
import bike.cobi.app.presentation.utils.launch
import bike.cobi.app.presentation.widgets.fragment.BaseFragment
import bike.cobi.app.presentation.widgets.view.BatteryViewHandler
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService

import javax.inject.Inject

@SuppressLint("CheckResult")
@Deprecated("Use HubStatusFragment instead")
class HubHealthFragment : BaseFragment() {

    companion object {
        fun newInstance() = HubHealthFragment()
    }

    @Inject
    lateinit var bookmarkingService: PeripheralBookmarkingService

    @Inject
    lateinit var viewModel: HubHealthViewModel

    private lateinit var binding: FragmentHubhealthBinding

    private lateinit var batteryViewHandler: BatteryViewHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed in onCreate rather than onViewCreated, so events are handled for the
        // fragment's whole life and not once per view.
        viewModel.navigationEvent.subscribe {
            when (it) {
                is HubHealthViewModel.NavigationEvent.GoToBikeSettings -> {
                    startActivity(Intent(requireActivity(), NewBikeSettingsActivity::class.java))
                }
                is HubHealthViewModel.NavigationEvent.GoToPlayStore -> {
                    PlayServicesUtil.goToMarket(activity)
                }
                is HubHealthViewModel.NavigationEvent.OpenURL -> {
                    Uri.parse(it.url).launch(requireContext())
                }
                is HubHealthViewModel.NavigationEvent.Dismiss -> {
                    // A Dismiss that arrives while the fragment is detached has a null activity,
                    // so it does nothing.
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onDestroy() {
        // The view model is injected rather than scoped to the fragment, so the fragment ends it
        // itself before the base teardown runs.
        viewModel.onCleared()
        super.onDestroy()
    }

    override fun getLayoutID() = R.layout.fragment_hubhealth

    override fun getToolbarElevation() = 0

    override fun getToolbarTitleResId() = R.string.hub_status_screen_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view the base class already inflated from getLayoutID, and hands the layout
        // its view model variable.
        binding = FragmentHubhealthBinding.bind(view).apply {
            viewModel = this@HubHealthFragment.viewModel
        }

        binding.tvHelp.setOnClickListener {
            Uri.parse(viewModel.helpLinkUrl).launch(requireContext())
        }

        // layoutCenterHub is nullable in the binding, so the handler may receive null battery
        // views.
        batteryViewHandler = BatteryViewHandler(
            binding.layoutCenterHub?.ivBattery,
            binding.layoutCenterHub?.tvBattery,
            PeripheralType.COBI_PRO,
            false,
            ViewUtil.getColor(R.color.battery_normal),
            ViewUtil.getColor(R.color.cobiSurfLight),
            ViewUtil.getColor(R.color.battery_alert),
        ).apply {
            // Fills the battery views at once, before onResume starts the periodic updates.
            updateBatteryState()
        }
    }

    override fun onPause() {
        super.onPause()

        viewModel.stop()
        batteryViewHandler.stopPeriodicallyUpdatingBatteryStates()
    }

    override fun onResume() {
        super.onResume()

        // onResume always follows onViewCreated, so the lateinit batteryViewHandler is set by the
        // time it is used here.
        viewModel.start()
        batteryViewHandler.startPeriodicallyUpdatingBatteryStates()
    }
}
