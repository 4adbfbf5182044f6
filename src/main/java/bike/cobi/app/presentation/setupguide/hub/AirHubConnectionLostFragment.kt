/*
 * Shows the screen for a lost hub connection, binds its layout to AirHubConnectionLostViewModel
 * and reacts to that view model's navigation events. onCreate injects viewModelFactory, which must
 * happen before onCreateView first reads viewModel. onStart then plays the enter animation on the
 * badge, retry button and help link. A help-link event opens its URL in a custom tab. A pairing
 * event plays the exit animation and navigates up only once it ends. The toolbar's navigation
 * button goes to the hub selector.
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
import bike.cobi.app.databinding.FragmentAirHubConnectionLostBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.coreviewmodels.setupguide.AirHubConnectionLostViewModel
import bike.cobi.domain.config.Config

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class AirHubConnectionLostFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is passed as a lambda, so it is only read when the delegate needs it, after
     * onCreate has injected it.
     */
    private val viewModel: AirHubConnectionLostViewModel by ViewModelPropertyForFragment(
        { viewModelFactory },
        AirHubConnectionLostViewModel::class.java
    )

    companion object {
        fun newInstance() = AirHubConnectionLostFragment()
    }

    /**
     * Created on first use because loading needs a context, which is only there once the fragment
     * is attached; the same instance is reused on every start.
     */
    private val enterScreenAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
    }

    private val exitScreenAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_out_animator)
    }

    private fun animateLayoutIn() {
        val airHubBadge: ImageView = requireActivity().findViewById(R.id.airHubBadge)
        val tryAgainButton: Button = requireActivity().findViewById(R.id.tryAgainButton)
        val helpLink: TextView = requireActivity().findViewById(R.id.helpLink)
        // Clones are taken before the original gets a target, so each of the three views runs its
        // own copy of the animation.
        val airHubBadgeAnimator = enterScreenAnimator.clone()
        val helpLinkAnimator = enterScreenAnimator.clone()

        enterScreenAnimator.setTarget(tryAgainButton)
        enterScreenAnimator.start()

        airHubBadgeAnimator.setTarget(airHubBadge)
        airHubBadgeAnimator.start()

        helpLinkAnimator.setTarget(helpLink)
        helpLinkAnimator.start()
    }

    internal fun animateLayoutOutAndEndWith(endAction: () -> Unit) {
        val airHubBadge: ImageView = requireActivity().findViewById(R.id.airHubBadge)
        val tryAgainButton: Button = requireActivity().findViewById(R.id.tryAgainButton)
        val helpLink: TextView = requireActivity().findViewById(R.id.helpLink)

        // Listeners are cleared before cloning, so neither the clones nor the original keep an end
        // action from an earlier call; only the current endAction runs, once, when the button's
        // animation ends.
        exitScreenAnimator.removeAllListeners()
        val airHubBadgeAnimator = exitScreenAnimator.clone()
        val helpLinkAnimator = exitScreenAnimator.clone()

        exitScreenAnimator.doOnEnd {
            endAction()
        }
        // The retry button is disabled so it cannot be tapped again while the exit animation runs.
        tryAgainButton.isEnabled = false
        exitScreenAnimator.setTarget(tryAgainButton)
        exitScreenAnimator.start()

        airHubBadgeAnimator.setTarget(airHubBadge)
        airHubBadgeAnimator.start()

        helpLinkAnimator.setTarget(helpLink)
        helpLinkAnimator.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory, which viewModel needs when onCreateView binds it.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = FragmentAirHubConnectionLostBinding.inflate(inflater)
        layout.viewModel = viewModel
        // Lets the binding observe LiveData only while the view's lifecycle is active.
        layout.lifecycleOwner = viewLifecycleOwner
        layout.setupToolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.actionAirHubConnectionLostToHubSelector)
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                // A null event needs no action.
                null -> Unit
                is AirHubConnectionLostViewModel.NavigationEvent.OpenHelpLink -> {
                    CustomTabsIntent.Builder()
                        .setToolbarColor(Config.DEFAULT_THEME.baseColor)
                        .build().launchUrl(requireContext(), Uri.parse(it.url))
                }

                is AirHubConnectionLostViewModel.NavigationEvent.GoToPairing -> {
                    // Navigation waits until the exit animation on the retry button finishes.
                    animateLayoutOutAndEndWith {
                        NavHostFragment.findNavController(this).navigateUp()
                    }
                }
            }
        })

        return layout.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the enter animation plays again, for example after returning
        // from the custom tab.
        animateLayoutIn()
    }
}
