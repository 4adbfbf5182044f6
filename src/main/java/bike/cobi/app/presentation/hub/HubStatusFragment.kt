/*
 * Shows hub status and battery through data binding and turns the status view model's events into
 * actions. onCreate injects the factory, and both view models come from it through their
 * delegates. onCreateView binds the layout and observes three streams. The icon layout type
 * inflates an Air or Pro icon into a view stub once. Navigation events open a URL or the store,
 * start an in-app Air update, or launch HubHealthActivity for a Pro update. Update check failures
 * show a dialog. The toolbar menu opens bike settings, and its navigation button finishes the host
 * activity.
 */
package bike.cobi.app.presentation.hub

import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentHubStatusBinding
import bike.cobi.app.databinding.HubStatusAirIconBinding
import bike.cobi.app.databinding.HubStatusProIconBinding
import bike.cobi.app.infrastructure.utils.PlayServicesUtil
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.settings.screens.NewBikeSettingsActivity
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.utils.launch
import bike.cobi.home.HubBatteryViewModel
import bike.cobi.hubstatus.HubIconLayoutType
import bike.cobi.hubstatus.HubStatusViewModel

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class HubStatusFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory is passed as a lambda so it is read only when the delegate asks for it, which
     * has to come after onCreate injects it.
     */
    internal val viewModel: HubStatusViewModel by ViewModelPropertyForFragment({ viewModelFactory }, HubStatusViewModel::class.java)
    private val hubBatteryViewModel: HubBatteryViewModel by ViewModelPropertyForFragment({ viewModelFactory }, HubBatteryViewModel::class.java)

    /**
     * Returns true only for the settings item, marking the click as consumed; any other item
     * returns false.
     */
    private fun handleToolbarMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.settings -> {
                startActivity(Intent(requireActivity(), NewBikeSettingsActivity::class.java))
                true
            }
            else -> {
                false
            }
        }
    }

    private fun setUpToolbar(toolbar: Toolbar) {
        toolbar.run {
            inflateMenu(R.menu.menu_hub_status)
            setOnMenuItemClickListener { handleToolbarMenuItemClick(it) }
        }
        // The navigation button finishes the entire host activity rather than popping a back
        // stack.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
    }

    private fun setUpHubIconLayout(binding: FragmentHubStatusBinding, layoutType: HubIconLayoutType) {
        // Because later emissions find the stub already detached, the first layout type wins: if
        // AIR arrives and then PRO, the Air icon stays.
        val viewStub = binding.hubIconStub.viewStub

        // If the view stub has no parent, it has already been inflated;
        // do not try to inflate it again.
        if (viewStub?.parent == null) {
            return
        }

        // Each branch sets the stub's layout and an inflate listener that binds the inflated icon
        // to the shared status view model with the view lifecycle. Any other type sets no
        // listener.
        when (layoutType) {
            HubIconLayoutType.AIR -> {
                viewStub.layoutResource = R.layout.hub_status_air_icon
                viewStub.setOnInflateListener { _, inflated ->
                    HubStatusAirIconBinding.bind(inflated).run {
                        viewModel = this@HubStatusFragment.viewModel
                        lifecycleOwner = viewLifecycleOwner
                    }
                }
            }
            HubIconLayoutType.PRO -> {
                viewStub.layoutResource = R.layout.hub_status_pro_icon
                viewStub.setOnInflateListener { _, inflated ->
                    HubStatusProIconBinding.bind(inflated).run {
                        viewModel = this@HubStatusFragment.viewModel
                        lifecycleOwner = viewLifecycleOwner
                    }
                }
            }
            else -> {
            }
        }
        viewStub.run {
            inflate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen here, before onCreateView first reads the view models through
        // the factory.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentHubStatusBinding.inflate(inflater).apply {
            // checkNotNull throws IllegalStateException if the layout type ever emits null.
            this@HubStatusFragment.viewModel.hubIconLayoutType.observe(viewLifecycleOwner, Observer { layoutType ->
                setUpHubIconLayout(this, checkNotNull(layoutType))
            })
            // Each known event maps to exactly one action. Any event without a branch reaches
            // error and throws, so a new event type needs its own branch here.
            this@HubStatusFragment.viewModel.navigationEvent.observe(viewLifecycleOwner, Observer { navigationEvent ->
                when (navigationEvent) {
                    is HubStatusViewModel.NavigationEvent.OpenURL -> {
                        Uri.parse(navigationEvent.url).launch(requireContext())
                    }
                    HubStatusViewModel.NavigationEvent.GoToPlayStore -> {
                        PlayServicesUtil.goToMarket(activity)
                    }
                    HubStatusViewModel.NavigationEvent.StartCobiAirUpdate -> {
                        // The Air update navigates within this activity's navHostFragment graph,
                        // while the Pro update opens the separate HubHealthActivity.
                        val navController = Navigation.findNavController(
                            requireActivity(), R.id.navHostFragment
                        )
                        navController.navigate(R.id.actionHubHealthToHubUpdate)
                    }
                    HubStatusViewModel.NavigationEvent.StartCobiProUpdate -> {
                        Intent(activity, HubHealthActivity::class.java).run {
                            requireActivity().startActivity(this)
                        }
                    }
                    else -> {
                        error("Forgot to handle this NavigationEvent: $navigationEvent?")
                    }
                }
            })
            // A null event is ignored. Any failure shows a dialog whose cancel button only
            // dismisses it. An ignorable failure also gets a start button that begins the firmware
            // update anyway.
            this@HubStatusFragment.viewModel.updateCheckEvent.observe(viewLifecycleOwner, Observer { updateCheckFailure ->
                updateCheckFailure?.let { failure ->
                    AlertDialog.Builder(requireContext())
                        .setMessage(failure.message)
                        .setNegativeButton(R.string.firmware_update_dialog_button_warning_cancel) { dialog, _ ->
                            dialog.dismiss()
                        }.run {
                            if (failure.canBeIgnored) {
                                setPositiveButton(R.string.firmware_update_dialog_button_warning_start) { _, _ ->
                                    this@HubStatusFragment.viewModel.startFirmwareUpdate()
                                }
                            } else {
                                // setPositiveButton also returns the builder, so run yields the
                                // same builder on both branches and show() works either way.
                                this
                            }
                        }.show()
                }
            })

            // These layout variables let the bindings read both view models and follow the view
            // lifecycle.
            viewModel = this@HubStatusFragment.viewModel
            batteryViewModel = hubBatteryViewModel
            lifecycleOwner = viewLifecycleOwner

            // Inside apply, lifecycle resolves to the fragment's own lifecycle rather than the
            // view's, so the battery view model follows the fragment.
            lifecycle.addObserver(hubBatteryViewModel)
        }

        binding.toolbar.let {
            setUpToolbar(it)
        }
        return binding.root
    }
}
