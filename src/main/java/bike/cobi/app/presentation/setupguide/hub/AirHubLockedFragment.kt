/*
 * Shows the locked Air Hub screen. It binds AirHubLockedViewModel to the inflated layout and turns
 * the view model's navigation events into either a move to the hub selector or a Custom Tab
 * showing the help link. It also shows every release message the view model emits as an alert
 * dialog. Injection in onCreate must run before onCreateView, because the view model is built from
 * the injected factory. Each onStart replays the entrance animation on three views, and
 * onDestroyView dismisses every dialog collected in releaseDialogs.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.animation.AnimatorInflater
import android.app.AlertDialog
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

import androidx.navigation.fragment.NavHostFragment

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentAirHubLockedBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.coreviewmodels.setupguide.AirHubLockedViewModel
import bike.cobi.domain.config.Config

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

/**
 * Screen for Air Hub locked hubs
 */
@ExperimentalUnsignedTypes
class AirHubLockedFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is passed as a lambda, not a value, because this initializer runs at
     * construction. That is before onCreate injects viewModelFactory, and reading the lateinit
     * field at that point would throw.
     */
    private val viewModel by ViewModelPropertyForFragment({ viewModelFactory }, AirHubLockedViewModel::class.java)

    /**
     * Holds every dialog shown for requestHubReleaseMessage, including ones the user has already
     * closed, until onDestroyView dismisses and clears them all.
     */
    private val releaseDialogs = mutableListOf<AlertDialog>()

    /**
     * Views are looked up through the activity, so they can only be found once the fragment's view
     * is attached, as it is by onStart.
     */
    private fun animateLayoutIn() {
        // Animate the elements in, each with its own copy of the same animator
        val sendRequestButtonAnimator = AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
        // Cloning gives each view its own animator: one instance holds a single target, so
        // retargeting it would take the animation away from the previous view.
        val airHubCheckIconAnimator = sendRequestButtonAnimator.clone()
        val helpLinkAnimator = sendRequestButtonAnimator.clone()

        sendRequestButtonAnimator.setTarget(requireActivity().findViewById<Button>(R.id.sendRequestButton))
        sendRequestButtonAnimator.start()

        airHubCheckIconAnimator.setTarget(requireActivity().findViewById<ImageView>(R.id.airHubCheckIcon))
        airHubCheckIconAnimator.start()

        helpLinkAnimator.setTarget(requireActivity().findViewById<TextView>(R.id.helpLink))
        helpLinkAnimator.start()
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

        val binding = FragmentAirHubLockedBinding.inflate(inflater).apply {
            this.viewModel = this@AirHubLockedFragment.viewModel
            // Tying the binding to the view lifecycle lets LiveData expressions in the layout
            // update while the view exists and stop when it is destroyed.
            lifecycleOwner = viewLifecycleOwner

            // The toolbar's navigation icon uses the same action as the GoBackToHubSelector event.
            setupToolbar.setNavigationOnClickListener {
                NavHostFragment.findNavController(this@AirHubLockedFragment)
                    .navigate(R.id.actionAirHubLockedToHubSelector)
            }
        }

        // Observing with viewLifecycleOwner removes this observer in onDestroyView, so a recreated
        // view does not end up with two observers that each navigate.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                // A null value is ignored rather than treated as an event.
                null -> Unit
                is AirHubLockedViewModel.NavigationEvent.GoBackToHubSelector -> {
                    NavHostFragment.findNavController(this@AirHubLockedFragment)
                        .navigate(R.id.actionAirHubLockedToHubSelector)
                }

                is AirHubLockedViewModel.NavigationEvent.OpenHelpLink -> {
                    // Opens the event's URL in a Custom Tab whose toolbar uses the default theme's
                    // base color.
                    CustomTabsIntent.Builder()
                        .setToolbarColor(Config.DEFAULT_THEME.baseColor)
                        .build()
                        .launchUrl(requireContext(), Uri.parse(it.url))
                }
            }
        })

        viewModel.requestHubReleaseMessage.observe(viewLifecycleOwner, Observer {
            // Each emitted message builds and shows a new dialog, so two emissions leave two
            // dialogs stacked, and both are tracked for onDestroyView.
            releaseDialogs += AlertDialog.Builder(requireContext())
                .setMessage(it)
                .setNeutralButton(getString(R.string.setup_guide_ok)) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back from the help link's Custom Tab plays the entrance
        // animation again.
        animateLayoutIn()
    }

    override fun onDestroyView() {
        // Dismissing before super.onDestroyView keeps no dialog window open after the view it
        // belongs to is gone.
        releaseDialogs.forEach { it.dismiss() }
        releaseDialogs.clear()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = AirHubLockedFragment()
    }
}
