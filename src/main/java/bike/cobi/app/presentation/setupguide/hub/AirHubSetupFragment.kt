/*
 * Drives the air hub setup screen: it shows search and pairing animations and leaves for a result
 * or error screen when its view model says so. onCreate injects the factory, and onCreateView then
 * binds the layout, points the animators at their views, and observes four view-model streams.
 * Navigation and screen-state events become layout transitions. Any navigation first returns the
 * layout to normalState and only then calls the nav controller. Location problems are handled
 * through a settings dialog and a runtime permission request, and a denied permission sends the
 * user to the permission-needed screen.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentAirHubSetupBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.playInLoop
import bike.cobi.coreviewmodels.setupguide.AirHubSetupViewModel

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class AirHubSetupFragment : Fragment() {

    private lateinit var binding: FragmentAirHubSetupBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is passed as a lambda, so the lateinit field is read only when the lambda runs;
     * reading it before injection in onCreate would throw.
     */
    private val viewModel: AirHubSetupViewModel by ViewModelPropertyForFragment(
        { viewModelFactory },
        AirHubSetupViewModel::class.java
    )

    /**
     * The animators are lazy because requireContext throws until the fragment is attached;
     * prepareLoopAnimations in onCreateView creates all four.
     */
    private val hubPairingScreenAnimateIn: Animator by lazy {
        AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.pairing_guide_pairing_screen_in_animator
        )
    }
    private val hubPairingScreenAnimateOut: Animator by lazy {
        AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.hub_guide_screen_out_animator
        )
    }
    private val hubButtonPressAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.pairing_guide_button_press_animator
        )
    }
    private val handPressingButtonAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.pairing_guide_hand_pressing_animator
        )
    }

    /**
     * The negative button leaves setup by going up a level, and the positive button opens the
     * system location settings while this screen stays on the back stack.
     */
    private val locationServicesDialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setIcon(R.drawable.ic_location_off)
            .setTitle(R.string.setup_guide_location_off_title)
            .setMessage(R.string.setup_guide_location_off_message)
            .setNegativeButton(R.string.setup_guide_location_off_negative_answer) { di, _ ->
                di.dismiss()
                findNavController().navigateUp()
            }
            .setPositiveButton(R.string.setup_guide_location_off_positive_answer) { di, _ ->
                di.dismiss()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .create()
    }

    private val permissionsListener = object : MultiplePermissionsListener {
        override fun onPermissionRationaleShouldBeShown(
            permissions: MutableList<PermissionRequest>,
            token: PermissionToken
        ) {
            // Continues the request at once without showing any rationale of its own.
            token.continuePermissionRequest()
        }

        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            // Nothing happens here when every permission is granted. If any is denied, the
            // location dialog is closed and the screen leaves.
            if (!report.areAllPermissionsGranted()) {
                locationServicesDialog.dismiss()
                dismissLayoutAndNavigate(binding, R.id.actionAirHubSetupToAirHubPermissionNeeded)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onCreateView, where the viewModel delegate reads viewModelFactory.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAirHubSetupBinding.inflate(inflater).apply {
            this.viewModel = this@AirHubSetupFragment.viewModel
            // Binding to the view lifecycle lets the layout's data-bound values stop updating once
            // the view is destroyed, even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            hubSetupToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }
        // Targets are set before any observer can start a loop, so the animators act on this
        // view's images.
        prepareLoopAnimations(binding)
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            handleNavigationEvent(binding, it)
        })
        viewModel.screenTransitionEvent.observe(viewLifecycleOwner, Observer {
            handleScreenTransition(binding, it)
        })
        viewModel.showLocationServicesWarning.observe(viewLifecycleOwner, Observer {
            // The dialog is a single lazy instance, so repeated warnings show that same dialog
            // again.
            locationServicesDialog.show()
        })
        viewModel.requestLocationPermission.observe(viewLifecycleOwner, Observer {
            // Asks for fine and coarse location together; the listener gets one report for both.
            Dexter.withActivity(requireActivity())
                .withPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .withListener(permissionsListener)
                .check()
        })

        // The view model is added to the fragment's lifecycle, not the view's, so it follows the
        // fragment from creation to destruction.
        lifecycle.addObserver(viewModel)

        return binding.root
    }

    override fun onDestroyView() {
        // hubPairingScreenAnimateOut is not cancelled here.
        hubPairingScreenAnimateIn.cancel()
        hubButtonPressAnimator.cancel()
        handPressingButtonAnimator.cancel()
        super.onDestroyView()
    }

    /**
     * If the layout already rests in normalState, it navigates at once. Otherwise, for example
     * from pairingState, it animates pairingState to normalState and navigates in the block given
     * to endTransitionWith.
     */
    private fun dismissLayoutAndNavigate(binding: FragmentAirHubSetupBinding, action: Int) {
        with(binding.hubSetupLayout) {
            if (currentState == R.id.normalState) {
                findNavController().navigate(action)
            } else {
                // The block is registered before the transition starts, so it is in place when the
                // transition runs.
                endTransitionWith {
                    findNavController().navigate(action)
                }
                setTransition(currentState, R.id.normalState)
                transitionToEnd()
            }
        }
    }

    private fun handleNavigationEvent(
        binding: FragmentAirHubSetupBinding,
        it: AirHubSetupViewModel.NavigationEvent?
    ) {
        when (it) {
            // A null event leaves the screen as it is; every other case runs
            // dismissLayoutAndNavigate with its own action id.
            null -> Unit
            is AirHubSetupViewModel.NavigationEvent.GoToHubConnected -> dismissLayoutAndNavigate(
                binding,
                R.id.actionAirHubSetupToAirHubConnected
            )
            is AirHubSetupViewModel.NavigationEvent.GoToHubLocked -> dismissLayoutAndNavigate(
                binding,
                R.id.actionAirHubSetupToAirHubLocked
            )
            is AirHubSetupViewModel.NavigationEvent.GoToHubUnknown -> dismissLayoutAndNavigate(
                binding,
                R.id.actionAirHubSetupToAirHubUnknown
            )
            is AirHubSetupViewModel.NavigationEvent.GoToNoInternetConnection -> dismissLayoutAndNavigate(
                binding,
                R.id.actionAirHubSetupToAirHubNoInternet
            )
            is AirHubSetupViewModel.NavigationEvent.GoToConnectionLost -> dismissLayoutAndNavigate(
                binding,
                R.id.actionAirHubSetupToAirHubConnectionLost
            )
            is AirHubSetupViewModel.NavigationEvent.GoToBluetoothOff -> dismissLayoutAndNavigate(
                binding,
                R.id.actionAirHubSetupToAirHubBluetoothOff
            )
            is AirHubSetupViewModel.NavigationEvent.GoToHubNotFound -> dismissLayoutAndNavigate(
                binding,
                R.id.actionAirHubSetupToAirHubNotFound
            )
        }
    }

    private fun handleScreenTransition(
        binding: FragmentAirHubSetupBinding,
        it: AirHubSetupViewModel.ScreenState?
    ) {
        when (it) {
            null -> Unit
            is AirHubSetupViewModel.ScreenState.SearchingHubGuide -> {
                // The search loops start from the end-of-transition block, after the layout
                // reaches guideState, not right away.
                with(binding.hubSetupLayout) {
                    endTransitionWith {
                        startSearchingLoopAnimations()
                    }
                    transitionToState(R.id.guideState)
                }
            }
            is AirHubSetupViewModel.ScreenState.SearchingHub -> {
                with(binding.hubSetupLayout) {
                    // An empty block goes to endTransitionWith, so this move to normalState has no
                    // follow-up action of its own.
                    endTransitionWith {
                    }
                    transitionToState(R.id.normalState)
                }
            }
            is AirHubSetupViewModel.ScreenState.PairingHub -> {
                // Stops the three search loops and plays the out animation on the pairing screen
                // image before the layout changes.
                resetSearchingLoopAnimations()
                with(binding.hubSetupLayout) {
                    endTransitionWith {
                        binding.hubPairingScreenImage.visibility = View.GONE
                    }
                    // Animates from whatever state is current to pairingState, then hides the
                    // pairing screen image once the transition ends.
                    setTransition(currentState, R.id.pairingState)
                    transitionToEnd()
                }
            }
        }
    }

    /**
     * Both in and out animators target the same pairing screen image, so they compete for it if
     * they run together.
     */
    private fun prepareLoopAnimations(binding: FragmentAirHubSetupBinding) {
        hubPairingScreenAnimateIn.setTarget(binding.hubPairingScreenImage)
        hubPairingScreenAnimateOut.setTarget(binding.hubPairingScreenImage)
        hubButtonPressAnimator.setTarget(binding.airHubButtonImage)
        handPressingButtonAnimator.setTarget(binding.airHubHandImage)
    }

    private fun resetSearchingLoopAnimations() {
        hubPairingScreenAnimateIn.cancel()
        hubButtonPressAnimator.cancel()
        handPressingButtonAnimator.cancel()
        hubPairingScreenAnimateOut.start()
    }

    private fun startSearchingLoopAnimations() {
        // playInLoop is called on each animator on its own, so the three loops are not
        // synchronized with each other.
        hubPairingScreenAnimateIn.playInLoop()
        hubButtonPressAnimator.playInLoop()
        handPressingButtonAnimator.playInLoop()
    }


    companion object {

        /**
         * Creates the fragment with no arguments; its factory is injected later in onCreate, not
         * here.
         */
        fun newInstance(): AirHubSetupFragment {
            return AirHubSetupFragment()
        }
    }
}
