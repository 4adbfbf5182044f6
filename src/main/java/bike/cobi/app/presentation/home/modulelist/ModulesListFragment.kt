/*
 * Shows the module list: each wide module gets a card container in a vertical layout that holds a
 * child fragment, while small modules are handed back to the list view model to build scroll
 * items. onViewCreated takes view models from this fragment's store through the injected factory.
 * It gives the list view model lambdas that create card view models from that same store, then
 * observes its wide and small module streams. A separate launcher view model's openSettings event
 * starts the settings activity. The injector must set both injected fields before onViewCreated
 * runs.
 */
package bike.cobi.app.presentation.home.modulelist

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bike.cobi.app.R
import bike.cobi.app.databinding.FragmentModuleslistBinding
import bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel
import bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel
import bike.cobi.app.presentation.modules.CompositeFragmentCreator
import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.settings.ModuleSettingsActivity
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.widgets.fragment.BaseFragment
import bike.cobi.domain.services.modules.Module
import javax.inject.Inject

class ModulesListFragment : BaseFragment() {

    @Inject
    lateinit var moduleWrapper: CompositeFragmentCreator

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: FragmentModuleslistBinding


    private lateinit var viewModel: ModuleListViewModel

    /**
     * Runs each time the launcher view model's openSettings emits; the emitted value is ignored.
     */
    private fun openModuleSettings() {
        startActivity(Intent(context, ModuleSettingsActivity::class.java))
    }

    /**
     * Rebuilds the whole wide-module area on each emission; a null list leaves the current views
     * and fragments in place.
     */
    private fun setWideModules(wideModules : List<Module>?) {

        if (wideModules == null) { return }

        val inflater = LayoutInflater.from(activity)
        val transaction = childFragmentManager.beginTransaction()

        binding.modulelistfragmentLayoutVertical.run parent@{
            // Clearing first keeps repeated emissions from stacking duplicate containers.
            removeAllViews()

            wideModules.forEach { module ->
                val fragment = moduleWrapper.getOrCreateFragment(childFragmentManager,module, ModuleDisplayMode.CARD)
                // a fragment without a container id gets a freshly generated one
                val id : Int = if (fragment.id == 0) {
                    View.generateViewId()
                } else {
                    fragment.id
                }

                (inflater.inflate(R.layout.module_card_container,this,false) as ViewGroup).run {
                    // The container takes the fragment's id, so the replace below puts the
                    // fragment into this container.
                    this.id = id
                    // view.id is that same container id, so the list view model learns which
                    // container holds the opened module.
                    setOnClickListener {view ->
                        viewModel.markModuleOpened(module, view.id)
                    }
                    this@parent.addView(this)
                }
                transaction.replace(id, fragment, moduleWrapper.getFragmentTag(module, ModuleDisplayMode.CARD))
            }

            // One commit covers every module; an empty list still commits, after the layout has
            // been cleared.
            transaction.commit()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same factory and class key give one instance per store, so the lambda set below
        // hands the list view model this very launcher.
        ViewModelProviders.of(this, viewModelFactory).get(ModuleSettingsLauncherViewModel::class.java)
                .openSettings.observe(viewLifecycleOwner, Observer {
            openModuleSettings()
        })


        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ModuleListViewModel::class.java)

        viewModel.moduleSettingsLauncherViewModelCreator = {
            ViewModelProviders.of(this, viewModelFactory).get(ModuleSettingsLauncherViewModel::class.java)
        }
        viewModel.contactsCardViewModelCreator = {
            ViewModelProviders.of(this, viewModelFactory).get(ContactsCardViewModel::class.java)
        }
        // Keyed by stringId, each dev kit card gets its own instance, and asking again with the
        // same id returns the existing one.
        viewModel.devkitCardViewModelCreator = { stringId: String ->
            ViewModelProviders.of(this, viewModelFactory).get(stringId, DevKitCardViewModel::class.java)
        }
        viewModel.musicCardViewModelCreator = {
            ViewModelProviders.of(this, viewModelFactory).get(MusicCardViewModel::class.java)
        }
        viewModel.fitnessCardViewModelCreator = {
            ViewModelProviders.of(this, viewModelFactory).get(FitnessCardViewModel::class.java)
        }


        // setWideModules reads binding, which is assigned further down; LiveData delivers only
        // once viewLifecycleOwner is started, after this method returns.
        viewModel.wideModules.observe(viewLifecycleOwner, Observer {
            setWideModules(it)
        })

        // Null lists are skipped; otherwise the list view model builds the scroll items itself.
        viewModel.smallModules.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                viewModel.createScrollItemsForModules(it)
            }
        })


        binding = FragmentModuleslistBinding.bind(view)
        binding.setLifecycleOwner(this)

        with(binding) {
            viewModel = this@ModulesListFragment.viewModel
            bindings = ModuleBindings().viewBindings
        }

    }


    override fun getLayoutID(): Int {
        return R.layout.fragment_moduleslist
    }
}
