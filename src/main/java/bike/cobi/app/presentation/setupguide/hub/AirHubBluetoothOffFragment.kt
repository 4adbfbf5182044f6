/*
 * Shows the Air Hub setup screen for when Bluetooth is off, animating the try-again button and hub
 * badge in on every start and out again before leaving. Dependencies are injected in onCreate,
 * before the view model property can need the factory. onCreateView binds the view model to the
 * layout, sends the toolbar's back arrow to the hub selector and observes the view model's
 * navigation events. A GoToPairing event plays the exit animation and navigates up only once that
 * animation ends.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.animation.Animator
import android.animation.AnimatorInflater
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.animation.doOnEnd
import androidx.navigation.fragment.NavHostFragment

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentAirHubBluetoothOffBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.coreviewmodels.setupguide.AirHubBluetoothOffViewModel

import javax.inject.Inject

/**
 * The Fragment that contains the logic for the Air Hub setup view when the
 * Bluetooth feature is off.
 */
@ExperimentalUnsignedTypes
class AirHubBluetoothOffFragment: Fragment() {

    /**
     * Set by InjectionManager in onCreate and read through the lambda given to the view model
     * delegate, so viewModel must not be used before onCreate runs.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: AirHubBluetoothOffViewModel by ViewModelPropertyForFragment(
        { viewModelFactory },
        AirHubBluetoothOffViewModel::class.java
    )

    /**
     * Loaded from the fragment's context on first use, which is in onStart while attached; the
     * same instance is then restarted on every later start.
     */
    private val enterScreenAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
    }

    private val exitScreenAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_out_animator)
    }

    companion object {
        fun newInstance() = AirHubBluetoothOffFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentAirHubBluetoothOffBinding = FragmentAirHubBluetoothOffBinding.inflate(inflater)
        binding.viewModel = viewModel
        // Using the view's lifecycle makes layout bindings follow the view, not the fragment,
        // which can outlive it on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setupToolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.actionAirHubBluetoothOffToHubSelector)
        }
        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            Observer <AirHubBluetoothOffViewModel.NavigationEvent> { navigationEvent ->
                when (navigationEvent) {
                    // An observed value can be null; it is ignored so nothing happens.
                    null -> Unit
                    is AirHubBluetoothOffViewModel.NavigationEvent.GoToPairing -> {
                        animateLayoutOutAndEndWith { NavHostFragment.findNavController(this).navigateUp() }
                    }
                }
            }
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        animateLayoutIn()
    }

    private fun animateLayoutIn() {
        // The animator is reused across starts; drop the end listener added by the previous start.
        enterScreenAnimator.removeAllListeners()
        // Cloned right after clearing listeners, so the copy has no end listener: it animates the
        // badge, while only the original, on the button, re-enables the button.
        val enterButtonAnimatorSet = enterScreenAnimator.clone()
        // Found through the activity, so the fragment's view must already be attached, which is
        // true by onStart.
        val tryAgainButton = requireActivity().findViewById<Button>(R.id.tryAgainButton)
        enterScreenAnimator.apply {
            setTarget(tryAgainButton)
            doOnEnd {
                //Make button clickable after animations
                tryAgainButton.isEnabled = true
            }
            start()
        }
        enterButtonAnimatorSet.apply {
            setTarget(requireActivity().findViewById<ImageView>(R.id.airHubBadge))
            start()
        }
    }

    internal fun animateLayoutOutAndEndWith(endAction: () -> Unit) {

        // Clears the endAction from any earlier exit so it cannot run again when this run ends.
        exitScreenAnimator.removeAllListeners()
        val exitButtonAnimatorSet = exitScreenAnimator.clone()
        val tryAgainButton = requireActivity().findViewById<Button>(R.id.tryAgainButton)
        tryAgainButton.isEnabled = false  //Prevent clicks while animations are taking place
        exitScreenAnimator.apply {
            setTarget(tryAgainButton)
            // Navigation waits only for the button's animation; the badge copy is a clone with the
            // same timing and no listener.
            doOnEnd { endAction() }
            start()
        }
        exitButtonAnimatorSet.apply {
            setTarget(requireActivity().findViewById<ImageView>(R.id.airHubBadge))
            start()
        }
    }
}
