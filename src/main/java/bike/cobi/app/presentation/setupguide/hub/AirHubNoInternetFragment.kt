/*
 * Shows the Air Hub no-internet screen and binds AirHubNoInternetViewModel to its layout. On each
 * onStart it plays an enter animation on tryAgainButton. A GoBackToPairing event disables that
 * button, plays the exit animation on it and navigates up when the animation ends, while the
 * toolbar icon leads to the hub selector instead. Injection in onCreate must come before
 * onCreateView, since the view model is built from the injected factory.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.animation.AnimatorInflater
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.animation.doOnEnd
import androidx.navigation.fragment.NavHostFragment

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentAirHubNoInternetBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.coreviewmodels.setupguide.AirHubNoInternetViewModel

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

/**
 * Screen shown when the Air Hub has no internet connection.
 */
@ExperimentalUnsignedTypes
class AirHubNoInternetFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is passed as a lambda because this initializer runs before onCreate sets the
     * lateinit field.
     */
    private val viewModel by ViewModelPropertyForFragment({ viewModelFactory }, AirHubNoInternetViewModel::class.java)

    /**
     * Loaded once, on first use, and reused on every onStart; context must be available when it is
     * first read.
     */
    private val enterScreenAnimator by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
    }

    /**
     * A single instance shared by every exit run, which is why its listeners are reset on each
     * call.
     */
    private val exitScreenAnimator by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_out_animator)
    }

    private fun animateLayoutIn() {
        enterScreenAnimator.setTarget(requireActivity().findViewById<Button>(R.id.tryAgainButton))
        enterScreenAnimator.start()
    }

    /**
     * Disables tryAgainButton, then plays the exit animation on it and calls endAction once the
     * animation ends.
     */
    internal fun animateLayoutOutAndEndWith(endAction: () -> Unit) {
        requireActivity()
            .findViewById<Button>(R.id.tryAgainButton)
            .apply {
                // Disabling first keeps the button from being pressed again while it animates out.
                isEnabled = false
            }.also {
                // The animator is reused, so old listeners must be cleared. Without this, a second
                // call would also run the first call's endAction, for example navigating up twice.
                exitScreenAnimator.removeAllListeners()
                exitScreenAnimator.doOnEnd { endAction() }
                exitScreenAnimator.setTarget(it)
                exitScreenAnimator.start()
            }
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

        val binding = FragmentAirHubNoInternetBinding.inflate(inflater).apply {
            this.viewModel = this@AirHubNoInternetFragment.viewModel
            // Tying the binding to the view lifecycle lets the layout's LiveData expressions
            // update only while the view exists.
            lifecycleOwner = viewLifecycleOwner

            setupToolbar.setNavigationOnClickListener {
                NavHostFragment.findNavController(this@AirHubNoInternetFragment)
                    .navigate(R.id.actionAirHubNoInternetToHubSelector)
            }
        }


        // Observed on the view lifecycle, so the observer goes away with the view and is not added
        // twice when the view is recreated.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                // A null value is ignored rather than treated as an event.
                null -> Unit
                is AirHubNoInternetViewModel.NavigationEvent.GoBackToPairing -> {
                    // Animate view out
                    animateLayoutOutAndEndWith {
                        // Navigation waits for the exit animation to end, then pops back to the
                        // previous destination rather than going to the hub selector.
                        NavHostFragment.findNavController(this@AirHubNoInternetFragment).navigateUp()
                    }
                }
            }
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Plays the enter animation on every start, reusing the lazily loaded animator.
        animateLayoutIn()
    }

    companion object {
        fun newInstance() = AirHubNoInternetFragment()
    }
}
