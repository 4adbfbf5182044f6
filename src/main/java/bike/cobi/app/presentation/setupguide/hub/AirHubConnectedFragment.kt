/*
 * Shows the setup-guide screen for a connected air hub. It binds the layout to
 * AirHubConnectedViewModel and slides four views in each time the fragment starts. When the view
 * model emits its navigation event, it slides the views out before moving to hub authorization.
 * Injection in onCreate has to come before onCreateView, because the view model is built from the
 * injected factory and is then registered as an observer of the fragment lifecycle.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.animation.doOnEnd
import androidx.navigation.fragment.NavHostFragment

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentAirHubConnectedBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.coreviewmodels.setupguide.AirHubConnectedViewModel

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class AirHubConnectedFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is passed as a lambda, so the lateinit field is read only when the delegate
     * invokes it. Reading it before InjectionManager has filled it in onCreate throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel: AirHubConnectedViewModel by ViewModelPropertyForFragment({ viewModelFactory }, AirHubConnectedViewModel::class.java)

    /**
     * One animator is inflated and cloned three times, so each of the four views runs its own copy
     * with the same definition. The views are looked up on the activity, not on this fragment's
     * view.
     */
    private fun animateLayoutIn() {
        val animatorSet = AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
        val nextButtonAnimatorSet = animatorSet.clone()
        val batteryLayoutAnimatorSet = animatorSet.clone()
        val titleTextAnimatorSet = animatorSet.clone()

        animatorSet.setTarget(requireActivity().findViewById<ImageView>(R.id.airHubCheckIcon))
        nextButtonAnimatorSet.setTarget(requireActivity().findViewById<Button>(R.id.navigateToNextButton))
        batteryLayoutAnimatorSet.setTarget(requireActivity().findViewById<LinearLayout>(R.id.batteryLayout))
        titleTextAnimatorSet.setTarget(requireActivity().findViewById<TextView>(R.id.titleText))

        animatorSet.start()
        nextButtonAnimatorSet.start()
        batteryLayoutAnimatorSet.start()
        titleTextAnimatorSet.start()
    }

    /**
     * Uses the same four-way clone as animateLayoutIn, but with the out animator. endAction is
     * hooked only to the icon's animator, so it runs once, when that copy ends, rather than once
     * per view.
     */
    internal fun animateLayoutOutAndEndWith(endAction: () -> Unit) {
        val animatorSet = AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_out_animator)
        val nextButtonAnimatorSet = animatorSet.clone()
        val batteryLayoutAnimatorSet = animatorSet.clone()
        val titleTextAnimatorSet = animatorSet.clone()

        animatorSet.doOnEnd { endAction() }
        animatorSet.setTarget(requireActivity().findViewById<ImageView>(R.id.airHubCheckIcon))
        nextButtonAnimatorSet.setTarget(requireActivity().findViewById<Button>(R.id.navigateToNextButton))
        batteryLayoutAnimatorSet.setTarget(requireActivity().findViewById<LinearLayout>(R.id.batteryLayout))
        titleTextAnimatorSet.setTarget(requireActivity().findViewById<TextView>(R.id.titleText))

        animatorSet.start()
        nextButtonAnimatorSet.start()
        batteryLayoutAnimatorSet.start()
        titleTextAnimatorSet.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory. This must happen before onCreateView, where the view model, and
        // with it the factory, is first used.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        val binding = FragmentAirHubConnectedBinding.inflate(inflater).apply {
            viewModel = this@AirHubConnectedFragment.viewModel
            // Uses the view's lifecycle, so the binding stops observing once the view is
            // destroyed, even while the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner

        }

        // The view model is attached to the fragment's own lifecycle, not the view's lifecycle.
        lifecycle.addObserver(viewModel)

        binding.setupToolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        // A null event does nothing. GoToHubAuthorization first plays the out animation and
        // navigates only in its end callback, so the views leave before the next screen replaces
        // this one.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            event -> when(event) {
                null -> Unit
                is AirHubConnectedViewModel.NavigationEvent.GoToHubAuthorization ->
                animateLayoutOutAndEndWith {
                    NavHostFragment.findNavController(this).navigate(R.id.actionAirHubConnectedToHubAuthorization)
                }
            }
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to this screen replays the entry animation.
        animateLayoutIn()
    }

    companion object {
        fun newInstance() = AirHubConnectedFragment()
    }
}
