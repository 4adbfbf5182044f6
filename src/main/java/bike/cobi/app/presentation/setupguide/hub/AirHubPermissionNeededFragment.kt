/*
 * Shows the AirHub permission error screen with a try-again button and a badge, and plays enter
 * and exit animations on both. onCreate injects the view model factory, and onCreateView then
 * reads the view model through that factory. onCreateView also binds the layout, points the
 * toolbar back arrow at the hub selector, and watches for navigation events. onStart plays the
 * enter animation. A GoToPairing event plays the exit animation and navigates up only after the
 * button's animation ends.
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
import androidx.core.animation.doOnEnd
import androidx.navigation.fragment.NavHostFragment
import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentAirHubPermissionNeededBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.coreviewmodels.setupguide.AirHubPermissionNeededViewModel
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes

/**
 * Fragment for permission error
 */
@ExperimentalUnsignedTypes
class AirHubPermissionNeededFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: FragmentAirHubPermissionNeededBinding

    /**
     * The lambda delays reading viewModelFactory until the view model is first used in
     * onCreateView, which comes after injection in onCreate.
     */
    private val viewModel by ViewModelPropertyForFragment({ viewModelFactory }, AirHubPermissionNeededViewModel::class.java)

    /**
     * Loaded once, on first use in onStart, so a context is available by then.
     */
    private val enterScreenAnimator: Animator by lazy { AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator) }

    private val exitScreenAnimator: Animator by lazy { AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_out_animator) }

    private fun animateLayoutIn() {
        // Listeners are cleared before cloning, so the clone starts with none and the original
        // gains exactly one end action per run.
        enterScreenAnimator.removeAllListeners()
        val animatorSet = enterScreenAnimator.clone()
        enterScreenAnimator.apply {
            setTarget(binding.tryAgainButton)
            // The button is re-enabled only when its own animation ends; the badge's clone has no
            // listener.
            doOnEnd { binding.tryAgainButton.isEnabled = true }
            start()
        }
        animatorSet.apply {
            setTarget(binding.airHubBadge)
            start()
        }
    }

    internal fun animateLayoutOutAndEndWith(endAction: () -> Unit) {
        exitScreenAnimator.removeAllListeners()
        val exitAnimatorSet = exitScreenAnimator.clone()
        // Disabled first, so the button ignores taps until a later enter animation re-enables it.
        binding.tryAgainButton.isEnabled = false
        exitScreenAnimator.apply {
            setTarget(binding.tryAgainButton)
            // endAction waits only for the button's animation, not for the badge clone.
            doOnEnd { endAction() }
            start()
        }
        exitAnimatorSet.apply {
            setTarget(binding.airHubBadge)
            start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAirHubPermissionNeededBinding.inflate(inflater).apply {
            viewModel = this@AirHubPermissionNeededFragment.viewModel
            // Lets the binding's LiveData expressions update only while the view lifecycle is
            // active.
            lifecycleOwner = viewLifecycleOwner
        }

        binding.setupToolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).navigate(R.id.actionAirHubPermissionNeededToHubSelector) }

        viewModel.apply {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            navigationEvent.observe(viewLifecycleOwner, Observer {
                when (it) {
                    null -> Unit
                    is AirHubPermissionNeededViewModel.NavigationEvent.GoToPairing -> {
                        animateLayoutOutAndEndWith {
                            NavHostFragment.findNavController(this@AirHubPermissionNeededFragment)
                                    .navigateUp()
                        }
                    }
                }
            })
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen replays the enter animation.
        animateLayoutIn()
    }

    companion object {
        fun newInstance() = AirHubPermissionNeededFragment()
    }
}
