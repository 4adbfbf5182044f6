/*
 * Runs the hub firmware update screen: it inflates the data-bound layout, observes two view-model
 * streams and moves the layout between the normal, guide and updating states. Screen-state events
 * start or stop four animators. Their targets are set in prepareLoopAnimations during
 * onCreateView, before either observer is registered. Navigation events either return the layout
 * to normalState and then leave the screen, or show a Bluetooth dialog. All four animators are
 * cancelled in onDestroyView so none keep running against a discarded view.
 */
package bike.cobi.app.presentation.hub.update

import android.animation.Animator
import android.animation.AnimatorInflater
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.NavHostFragment

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentHubFirmwareUpdateBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.playInLoop
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.setupguide.hub.endTransitionWith
import bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateViewModel

import com.afollestad.materialdialogs.MaterialDialog

import javax.inject.Inject

@ExperimentalUnsignedTypes
class HubFirmwareUpdateFragment : Fragment() {

    /**
     * Set by InjectionManager.injectModules in onCreate, and it must be set before viewModel is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is passed as a lambda so the lateinit field is read only when the view model is
     * first accessed, which happens in onCreateView after injection.
     */
    private val viewModel: HubFirmwareUpdateViewModel by ViewModelPropertyForFragment(
            { viewModelFactory }, HubFirmwareUpdateViewModel::class.java)

    /**
     * Each animator is loaded lazily on first use, which needs an attached context. The same
     * instance is kept for the fragment's life and gets a new target each time the view is
     * created.
     */
    private val hubRecoveryScreenAnimateIn: Animator by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.fw_update_guide_pairing_screen_in_animator)
    }

    private val hubRecoveryScreenAnimateOut: Animator by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.hub_guide_screen_out_animator)
    }

    private val hubButtonPressAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.fw_update_guide_button_press_animator)

    }

    private val handPressingButtonAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.fw_update_guide_hand_pressing_animator)
    }

    /**
     * Points each animator at its view in the current binding. It runs on every onCreateView, so a
     * recreated view replaces the targets left over from the old one.
     */
    private fun prepareLoopAnimations(binding: FragmentHubFirmwareUpdateBinding) {
        hubRecoveryScreenAnimateIn.setTarget(binding.hubRecoveryScreenImage)
        hubRecoveryScreenAnimateOut.setTarget(binding.hubRecoveryScreenImage)
        hubButtonPressAnimator.setTarget(binding.airHubButtonImage)
        handPressingButtonAnimator.setTarget(binding.airHubHandImage)
    }

    /**
     * Cancels the three looping animators and plays the out animation once on the recovery screen
     * image. It is called when the UpdatingFirmware state arrives.
     */
    internal fun resetSearchingLoopAnimations() {
        hubRecoveryScreenAnimateIn.cancel()
        hubButtonPressAnimator.cancel()
        handPressingButtonAnimator.cancel()

        hubRecoveryScreenAnimateOut.start()
    }

    /**
     * Called only from the block handed to endTransitionWith for the guide state.
     */
    internal fun startSearchingLoopAnimations() {
        hubRecoveryScreenAnimateIn.playInLoop()
        hubButtonPressAnimator.playInLoop()
        handPressingButtonAnimator.playInLoop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that viewModelFactory is set before onCreateView touches
        // viewModel.
        InjectionManager.injectModules(this)
    }

    /**
     * Also cancels the out animation, which resetSearchingLoopAnimations starts but never stops.
     */
    override fun onDestroyView() {
        hubRecoveryScreenAnimateIn.cancel()
        hubRecoveryScreenAnimateOut.cancel()
        hubButtonPressAnimator.cancel()
        handPressingButtonAnimator.cancel()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentHubFirmwareUpdateBinding.inflate(inflater)
        binding.viewModel = viewModel
        // Ties the binding to the view's lifecycle rather than the fragment's, so its updates stop
        // with the view.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.hubUpdateToolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        prepareLoopAnimations(binding)

        // Both navigation branches register their navigation call through endTransitionWith first
        // and only then send the layout to normalState.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is HubFirmwareUpdateViewModel.NavigationEvent.GoToHubStatus -> {
                    binding.hubUpdateLayout.apply {
                        endTransitionWith {
                            NavHostFragment.findNavController(this@HubFirmwareUpdateFragment).navigateUp()
                        }

                        transitionToState(R.id.normalState)
                    }
                }

                is HubFirmwareUpdateViewModel.NavigationEvent.GoToFirmwareFailed -> {
                    binding.hubUpdateLayout.apply {
                        endTransitionWith {
                            NavHostFragment.findNavController(this@HubFirmwareUpdateFragment)
                                    .navigate(R.id.actionHubUpdateToHubUpdateFailure)
                        }

                        transitionToState(R.id.normalState)
                    }
                }

                is HubFirmwareUpdateViewModel.NavigationEvent.ShowBluetoothToggleDialog -> {
                    MaterialDialog.Builder(requireContext())
                            .title(R.string.firmware_update_dialog_bt_toggle_title)
                            .content(R.string.firmware_update_dialog_bt_toggle_message)
                            .positiveText(android.R.string.ok)
                            .build()
                            .show()
                }
                // A null event is ignored.
                null -> {}
            }

        })
        // Each state calls endTransitionWith before transitionToState, so the follow-up action is
        // set before the transition begins.
        viewModel.screenStateEvent.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is HubFirmwareUpdateViewModel.ScreenState.FirmwareUpdateGuide -> {
                    binding.hubUpdateLayout.apply {
                        endTransitionWith {
                            startSearchingLoopAnimations()
                        }
                        transitionToState(R.id.guideState)
                    }
                }

                is HubFirmwareUpdateViewModel.ScreenState.UpdatingFirmware -> {
                    // Loops are stopped first, and the recovery screen image is hidden through the
                    // endTransitionWith block for updatingState.
                    resetSearchingLoopAnimations()
                    binding.hubUpdateLayout.apply {
                        endTransitionWith {
                            binding.hubRecoveryScreenImage.visibility = View.GONE
                        }
                        transitionToState(R.id.updatingState)
                    }
                }
                null -> {}
            }

        })

        return binding.root
    }
}
