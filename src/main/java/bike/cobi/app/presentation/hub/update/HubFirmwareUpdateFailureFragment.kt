/*
 * Shows the hub firmware update failure screen. onCreate injects the factory, and the view model
 * is then created from that factory and bound to the inflated layout. The toolbar's navigation
 * button returns to the hubHealth destination. A GoToFirmwareUpdate event plays an out animation
 * on the try-again button and navigates up only once that animation ends. onStart plays the
 * matching in animation.
 */
package bike.cobi.app.presentation.hub.update

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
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
import bike.cobi.app.databinding.FragmentHubFirmwareUpdateFailureBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateFailureViewModel
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class HubFirmwareUpdateFailureFragment : Fragment() {

    companion object {
        fun newInstance() = HubFirmwareUpdateFailureFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory is read inside a lambda, so the view model must not be touched before onCreate
     * has injected viewModelFactory.
     */
    private val viewModel: HubFirmwareUpdateFailureViewModel by ViewModelPropertyForFragment(
        { viewModelFactory },
        HubFirmwareUpdateFailureViewModel::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because the binding reads viewModel and that needs the
        // injected factory.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentHubFirmwareUpdateFailureBinding =
            FragmentHubFirmwareUpdateFailureBinding.inflate(inflater).also {
                it.viewModel = viewModel
                // Ties LiveData updates in the layout to the view's lifecycle, so bindings stop
                // once the view is destroyed.
                it.lifecycleOwner = viewLifecycleOwner
            }

        binding.hubUpdateToolbar.setNavigationOnClickListener {
            // With inclusive set to false, hubHealth stays on the back stack and only the
            // destinations above it are popped.
            NavHostFragment.findNavController(this@HubFirmwareUpdateFailureFragment).popBackStack(R.id.hubHealth, false)
        }

        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is HubFirmwareUpdateFailureViewModel.NavigationEvent.GoToFirmwareUpdate -> {
                    animateLayoutOutAndEndWith {
                        NavHostFragment.findNavController(this@HubFirmwareUpdateFailureFragment).navigateUp()
                    }
                }
                // A null event is ignored.
                null -> {}
            }
        })

        return binding.root
    }

    @SuppressLint("Recycle")
    private fun animateLayoutIn() {
        val animator = AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
        // The button is found through the activity's view hierarchy, so the fragment's view must
        // already be attached, as it is by onStart.
        animator.setTarget(requireActivity().findViewById<Button>(R.id.tryAgainButton))
        animator.start()
    }

    @SuppressLint("Recycle")
    fun animateLayoutOutAndEndWith(endAction: () -> Unit) {
        val animator = AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_out_animator)

        // endAction, and therefore the navigation, runs only after the animation finishes.
        animator.doOnEnd { endAction.invoke() }
        animator.setTarget(requireActivity().findViewById<Button>(R.id.tryAgainButton))
        animator.start()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so the in animation replays on
        // every return to this screen.
        animateLayoutIn()
    }

}
