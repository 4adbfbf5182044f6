/*
 * Shows the screen for when no air hub was found. It binds a data-bound layout to an injected view
 * model and reacts to its navigation events: it either opens a help URL in a custom tab or plays
 * an exit animation and then navigates up. The toolbar's back control goes to the hub selector
 * instead. Enter and exit animators are each loaded once and cloned, so the try-again button, the
 * badge and the help link animate together. Injection in onCreate must come before onCreateView
 * reads the view model.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.animation.Animator
import android.animation.AnimatorInflater
import android.arch.lifecycle.Observer
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.animation.doOnEnd
import androidx.navigation.fragment.NavHostFragment

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentAirHubNotFoundBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.coreviewmodels.setupguide.AirHubNotFoundViewModel
import bike.cobi.domain.config.Config

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class AirHubNotFoundFragment : Fragment() {

    companion object {

        /**
         * Creates a new [AirHubNotFoundFragment]
         *
         * @return the just created fragment
         */
        fun newInstance() = AirHubNotFoundFragment()
    }

    /**
     * Filled in by InjectionManager.injectModules in onCreate. It must be set before viewModel is
     * first read in onCreateView, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory is passed as a property reference, not a value, because the field is still unset
     * when this property is created.
     */
    private val viewModel by ViewModelPropertyForFragment(
        ::viewModelFactory,
        AirHubNotFoundViewModel::class.java
    )

    /**
     * Loaded on first use because it needs the context, which exists only once the fragment is
     * attached. It is loaded once and reused on every start.
     */
    private val enterScreenAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(
            context,
            R.animator.hub_screen_view_in_animator
        )
    }

    private val exitScreenAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(
            context,
            R.animator.hub_screen_view_out_animator
        )
    }

    /**
     * Both clones are taken before the original gets a target. This gives each of the three views
     * its own animator, while the original drives the try-again button.
     */
    private fun animateLayoutIn() {

        val goToPairingButtonAnimation = enterScreenAnimator.clone()
        val helpLinkAnimation = enterScreenAnimator.clone()

        requireActivity().findViewById<Button>(
            R.id.tryAgainButton
        ).let {
            enterScreenAnimator.setTarget(it)
            enterScreenAnimator.start()
        }

        requireActivity().findViewById<ImageView>(
            R.id.airHubBadge
        ).let {
            goToPairingButtonAnimation.setTarget(it)
            goToPairingButtonAnimation.start()
        }

        requireActivity().findViewById<TextView>(
            R.id.helpLink
        ).let {
            helpLinkAnimation.setTarget(it)
            helpLinkAnimation.start()
        }
    }

    /**
     * Animates out the content of this fragment with a default exit animation. Call this method before
     * changing screen.
     *
     * @param endAction callback to be executed when exit animation ended
     *
     * @see [animateLayoutIn]
     */
    fun animateLayoutOutAndEndWith(
        endAction: () -> Unit
    ) {

        // Clearing the listeners first drops the end callback from any earlier call, so an old
        // endAction cannot run again. Because clones copy listeners, it also keeps the clones free
        // of that callback.
        exitScreenAnimator.removeAllListeners()
        val goToPairingButtonAnimation = exitScreenAnimator.clone()
        val helpLinkAnimation = exitScreenAnimator.clone()

        // Only the original gets this listener, so endAction runs once, when the button's
        // animation ends.
        exitScreenAnimator.doOnEnd {
            endAction()
        }

        requireActivity().findViewById<Button>(
            R.id.tryAgainButton
        ).run {
            // Disabling the button blocks another tap while the exit animation plays.
            isEnabled = false
            exitScreenAnimator.setTarget(this)
            exitScreenAnimator.start()
        }

        requireActivity().findViewById<ImageView>(
            R.id.airHubBadge
        ).run {
            goToPairingButtonAnimation.setTarget(this)
            goToPairingButtonAnimation.start()
        }

        requireActivity().findViewById<TextView>(
            R.id.helpLink
        ).run {
            helpLinkAnimation.setTarget(this)
            helpLinkAnimation.start()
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
        val binding = FragmentAirHubNotFoundBinding.inflate(inflater)
        binding.viewModel = viewModel
        // The view's lifecycle lets bound LiveData stop updating when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setupToolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this)
                .navigate(R.id.actionAirHubNotFoundToHubSelector)
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer { navigationEvent ->
            when (navigationEvent) {
                // A null event does nothing.
                null -> Unit
                is AirHubNotFoundViewModel.NavigationEvent.OpenHelpLink ->
                    CustomTabsIntent.Builder()
                        .setToolbarColor(Config.DEFAULT_THEME.baseColor)
                        .build()
                        .launchUrl(
                            requireContext(),
                            Uri.parse(navigationEvent.url)
                        )
                is AirHubNotFoundViewModel.NavigationEvent.GoToPairing -> animateLayoutOutAndEndWith {
                    // Navigation waits until the exit animation has finished.
                    NavHostFragment.findNavController(this)
                        .navigateUp()
                }
            }
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes visible, so the views animate in again after
        // returning.
        animateLayoutIn()
    }
}
