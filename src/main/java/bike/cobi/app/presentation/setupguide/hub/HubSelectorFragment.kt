/*
 * Shows the screen where the user picks a hub type, binding the layout to HubSelectorViewModel and
 * turning its LiveData events into navigation. onCreate injects the view model factory before
 * onCreateView first reads the view model. onViewCreated then watches three view model streams for
 * as long as the view exists. One starts SetupGuideActivity with a slide animation, one moves
 * along the navigation graph, and one opens a URL in a custom tab; the toolbar's logout item is
 * passed on to the view model.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.app.ActivityOptions
import android.arch.lifecycle.Observer
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentHubSelectorBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.SetupGuideActivity
import bike.cobi.app.presentation.setupguide.SetupGuideSteps
import bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel
import bike.cobi.domain.config.Config
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class HubSelectorFragment: Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The lambda reads viewModelFactory only on first access, so the factory must be injected
     * before the view model is touched.
     */
    private val viewModel by ViewModelPropertyForFragment({ viewModelFactory }, HubSelectorViewModel::class.java)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateView, which first reads viewModel; otherwise the lateinit
        // factory is still unset and the access throws.
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentHubSelectorBinding.inflate(inflater).apply {
            // Without a lifecycle owner the binding would not follow the view model's LiveData,
            // and the layout would not update.
            lifecycleOwner = this@HubSelectorFragment
            viewModel = this@HubSelectorFragment.viewModel
            hubSelectorToolbar.apply {
                inflateMenu(R.menu.menu_logout)
                // Returns true only for the logout item, to mark it handled; any other item is
                // left to other handlers by returning false.
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.menu_item_logout -> {
                            this@HubSelectorFragment.viewModel.onLogout()
                            true
                        }
                        else -> false
                    }
                }
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.cobiProSelected.observe(viewLifecycleOwner, Observer {
            val intent = SetupGuideActivity.newIntent(requireContext(), true, SetupGuideSteps.SCREEN_INTRODUCTION, null, false)

            ActivityOptions.makeCustomAnimation(
                requireContext(),
                R.anim.slide_in_right,
                R.anim.slide_out_left
            ).apply {
                startActivity(intent, toBundle())
            }
        })

        viewModel.cobiAirSelected.observe(viewLifecycleOwner, Observer {
            // Works only while this fragment sits inside a NavHostFragment whose graph defines
            // this action.
            NavHostFragment.findNavController(this).navigate(R.id.actionHubSelectorToHubAirSetup)
        })

        viewModel.cobiShopSelected.observe(viewLifecycleOwner, Observer { url ->
            url?.let {
                CustomTabsIntent.Builder()
                    .setToolbarColor(Config.DEFAULT_THEME.baseColor)
                    .build()
                    .launchUrl(requireContext(), Uri.parse(url))
            }
        })
    }

    companion object {
        fun newInstance(): HubSelectorFragment = HubSelectorFragment()
    }
}
