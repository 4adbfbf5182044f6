/*
 * Shows a setup-guide screen for an unrecognised hub that offers a contact-support button and a
 * hub icon. Injection in onCreate must run before onCreateView first reads viewModel, because the
 * delegate gets the factory through a lambda that reads the lateinit field. The view model's
 * navigation events open a support URL in a Custom Tab, and the toolbar's navigation icon goes to
 * the hub selector. On every start, the button and the icon are animated into view.
 */
package bike.cobi.app.presentation.setupguide.hub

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

import androidx.navigation.fragment.NavHostFragment

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentAirHubUnknownBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.coreviewmodels.setupguide.AirHubUnknownViewModel
import bike.cobi.domain.config.Config

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class AirHubUnknownFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: AirHubUnknownViewModel by ViewModelPropertyForFragment({ viewModelFactory }, AirHubUnknownViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before onCreateView; reading viewModelFactory while it is unset would
        // throw.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = FragmentAirHubUnknownBinding.inflate(inflater)
        binding.viewModel = viewModel
        // The view's lifecycle owner makes bound LiveData stop updating when the view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setupToolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.actionAirHubUnknownToHubSelector)
        }

        // Observing with viewLifecycleOwner removes this observer when the view is torn down, so
        // it is not registered twice when the view is recreated.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer { event ->
            when(event) {
                // A null value carries no event, so it is ignored.
                null -> Unit
                is AirHubUnknownViewModel.NavigationEvent.GoToSupportPage ->
                    CustomTabsIntent.Builder()
                            .setToolbarColor(Config.DEFAULT_THEME.baseColor)
                            .build()
                            .launchUrl(requireContext(), Uri.parse(event.url))
            }
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the animation replays each time the screen becomes
        // visible again.
        animateLayoutIn()
    }

    companion object {
        fun newInstance() = AirHubUnknownFragment()
    }

    private fun animateLayoutIn() {
        val contactSupportButtonAnim = AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
        // An animator can hold only one target, so a clone lets both views run the same animation
        // independently.
        val hubIconAnim = contactSupportButtonAnim.clone()

        contactSupportButtonAnim.apply {
            setTarget(requireActivity().findViewById<Button>(R.id.contactSupportButton))
        }.start()

        hubIconAnim.apply {
            setTarget(requireActivity().findViewById<ImageView>(R.id.airHubCheckIcon))
        }.start()
    }
}
