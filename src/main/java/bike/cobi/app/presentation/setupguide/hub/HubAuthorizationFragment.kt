/*
 * Binds the hub authorization view model to a data-bound layout and turns its two LiveData streams
 * into UI actions. Navigation events either restart the app at the bike setup guide, open a help
 * URL in a custom tab, or move to the hub selector through the nav graph. Screen state events fade
 * the next, try-again and help buttons in or out and toggle whether they take taps. Injection in
 * onCreate must finish before onCreateView first reads the view model, and onStart animates a
 * cloud image that lives in the host activity's layout.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.animation.AnimatorInflater
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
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
import bike.cobi.app.databinding.FragmentHubAuthorizationBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.SetupGuideActivity
import bike.cobi.app.presentation.setupguide.SetupGuideSteps
import bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel
import bike.cobi.domain.config.Config
import android.arch.lifecycle.Observer
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class HubAuthorizationFragment : Fragment() {

    /**
     * Assigned by InjectionManager in onCreate, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is passed as a lambda so the lateinit field is only read when the view model is
     * first accessed, which happens after injection.
     */
    private val viewModel: HubAuthorizationViewModel by ViewModelPropertyForFragment(
            { viewModelFactory },
            HubAuthorizationViewModel::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before onCreateView, whose first access to viewModel resolves the factory.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentHubAuthorizationBinding.inflate(inflater).apply {
            viewModel = this@HubAuthorizationFragment.viewModel
            // Tying the binding to the view lifecycle stops layout updates once the view is
            // destroyed, even while the fragment itself survives on the back stack.
            lifecycleOwner = viewLifecycleOwner

            authorizationToolbar.setNavigationOnClickListener {
                NavHostFragment.findNavController(this@HubAuthorizationFragment).navigateUp()
            }
        }

        // Observing with viewLifecycleOwner drops the old observer when the view is torn down, so
        // a recreated view does not receive each event twice.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer { navigationEvent ->
            when (navigationEvent) {
                // LiveData can hold null, for example before the first event, and that case does
                // nothing.
                null -> Unit
                is HubAuthorizationViewModel.NavigationEvent.GoToBikeSetup -> {
                    val intent = SetupGuideActivity.newIntent(
                            requireContext(),
                            true,
                            SetupGuideSteps.SCREEN_BIKE_INTRO,
                            "",
                            false
                    ).apply {
                        // Clearing the task means back from bike setup cannot return to these hub
                        // screens.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }

                    startActivity(intent)
                }
                is HubAuthorizationViewModel.NavigationEvent.OpenHelpLink -> {
                    // The custom tab toolbar takes the default theme colour so the help page
                    // matches the app.
                    val intent = CustomTabsIntent.Builder()
                            .setToolbarColor(Config.DEFAULT_THEME.baseColor)
                            .build()

                    intent.launchUrl(requireContext(), Uri.parse(navigationEvent.url))
                }
                is HubAuthorizationViewModel.NavigationEvent.GoToPairing -> {
                    NavHostFragment.findNavController(this)
                            .navigate(R.id.actionHubAuthorizationToHubSelector)
                }
            }
        })

        viewModel.screenTransitionEvent.observe(viewLifecycleOwner, Observer { screenState ->
            when (screenState) {
                null -> Unit
                is HubAuthorizationViewModel.ScreenState.AuthorizingHub -> {
                    // While authorizing, all three buttons hide; success shows only next, and
                    // failure shows try again and help while hiding next.
                    animateOut(binding.nextButton)
                    animateOut(binding.tryAgainButton)
                    animateOut(binding.helpLinkButton)
                }
                is HubAuthorizationViewModel.ScreenState.HubAuthorized -> {
                    animateIn(binding.nextButton)
                    animateOut(binding.tryAgainButton)
                    animateOut(binding.helpLinkButton)
                }
                is HubAuthorizationViewModel.ScreenState.HubAuthorizationFailed -> {
                    animateOut(binding.nextButton)
                    animateIn(binding.tryAgainButton)
                    animateIn(binding.helpLinkButton)
                }
            }
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        animateLayoutIn()
    }

    /**
     * A fresh animator is loaded per call, and the button stays clickable until the fade ends, so
     * a tap during the animation still reaches it.
     */
    private fun animateOut(button: Button) {
        AnimatorInflater.loadAnimator(button.context, R.animator.hub_authorization_view_out_animator)
                .apply {
                    doOnEnd { button.isClickable = false }
                    setTarget(button)
                }
                .start()
    }

    /**
     * Clickability is restored only when the fade-in ends, so the button ignores taps while it is
     * still appearing.
     */
    private fun animateIn(button: Button) {
        AnimatorInflater.loadAnimator(button.context, R.animator.hub_authorization_view_in_animator)
                .apply {
                    doOnEnd { button.isClickable = true }
                    setTarget(button)
                }
                .start()
    }

    private fun animateLayoutIn() {
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
                .apply {
                    // The target is looked up in the activity's view hierarchy, not this
                    // fragment's binding.
                    setTarget(requireActivity().findViewById<ImageView>(R.id.cloudImage))
                }
                .start()
    }
}
