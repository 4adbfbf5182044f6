/*
 * Keeps the home screen's enabled modules split into wide and small lists, and builds pager
 * contents from a module list. The init block filters the service's modules to those launchable
 * from home and splits them with isWideModule. It then groups the two lists by a boolean key and
 * posts each one to its own LiveData only when that list changes. createScrollItemsForModules
 * turns a list into pages of up to three cards after the settings launcher. All creator lambdas
 * must be assigned before that call.
 */
package bike.cobi.app.presentation.home.modulelist

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.ModuleCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.ModuleListPageViewModel
import bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel
import bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel
import bike.cobi.coreviewmodels.ItemsWithSelectedIndex
import bike.cobi.domain.services.modules.ContactsModule
import bike.cobi.domain.services.modules.DevKitModule
import bike.cobi.domain.services.modules.FitnessModule
import bike.cobi.domain.services.modules.Module
import bike.cobi.domain.services.modules.ModuleService
import bike.cobi.domain.services.modules.MusicModule
import bike.cobi.domain.services.modules.NavigationModule

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Only navigation modules count as wide; every other module lands in the small list.
 */
fun Module.isWideModule() = this is NavigationModule

class ModuleListViewModel @Inject constructor(
    moduleService: ModuleService,
    private val launchRequestProvider: ModuleLaunchRequestProvider
) : ReactiveViewModel() {
    // region Init and setup

    val wideModules = MutableLiveData<List<Module>>()
    val smallModules = MutableLiveData<List<Module>>()

    /**
     * The pages of the module list, preceded by the module settings launcher.
     */
    val scrollItems = MutableLiveData<ItemsWithSelectedIndex<Any>>()

    init {
        autoClear(moduleService.observeEnabledModules()
            .map { it.filter { it.canBeLaunchedFromHome } }
            .flatMap {
                val wideModules = it.filter(Module::isWideModule)
                // Subtraction drops every element equal to one in wideModules and keeps the rest
                // in order.
                val smallModules = it - wideModules
                // Each list is tagged with whether it holds the wide modules, so the tag alone
                // decides which group it joins below, even when the list is empty.
                Observable.just(true to wideModules, false to smallModules)
            }
            .groupBy({ it.first }, { it.second })
            .subscribe { moduleListObservable ->

                autoClear(moduleListObservable
                    .distinctUntilChanged()
                    .subscribe {
                        // groupBy opens one group per key on its first emission, so this inner
                        // subscription exists once for true and once for false.
                        // distinctUntilChanged compares lists by equality, so an unchanged split
                        // posts nothing.
                        if (moduleListObservable.key == true) {
                            wideModules.postValue(it)
                        } else {
                            smallModules.postValue(it)
                        }
                    }
                )
            })
    }

    // endregion

    // region View model creation

    private fun createViewModelForModule(module: Module): ModuleCardViewModel {
        // This when has no else branch, so its checks must cover every subtype of Module, and a
        // new subtype needs a branch here. A navigation module passed in through an unfiltered
        // list throws.
        return when (module) {
            is NavigationModule -> throw IllegalStateException("Navigation module cannot be displayed with a view model")
            is MusicModule -> musicCardViewModelCreator().apply { this.module = module }
            is ContactsModule -> contactsCardViewModelCreator().apply { this.module = module }
            is FitnessModule -> fitnessCardViewModelCreator().apply { this.module = module }
            is DevKitModule -> devkitCardViewModelCreator(module.id).apply { this.module = module }
        }
    }

    private fun createPage(children: List<ModuleCardViewModel>): ModuleListPageViewModel {
        return ModuleListPageViewModel(children)
    }

    /**
     * With seven modules the result is launcher, [1,2,3], [4,5,6], [7], so four items. An empty
     * list yields only the launcher.
     */
    private fun createPagesFromModules(moduleList: List<Module>): ItemsWithSelectedIndex<Any> {
        // Group into groups of 3 for display in pager
        var moduleSublist = listOf<ModuleCardViewModel>()
        var pages = listOf<Any>() + moduleSettingsLauncherViewModelCreator()
        moduleList.forEach { module ->
            if (moduleSublist.size == MODULES_PER_PAGE) {
                // Close the full page and start a new one with this module
                pages += createPage(moduleSublist)
                // A full page is closed only when another module arrives, and that module opens
                // the next page, so none is dropped.
                moduleSublist = listOf(createViewModelForModule(module))
            } else {
                moduleSublist += createViewModelForModule(module)
            }
        }
        // This also closes the last full page: with exactly three modules, the page is added here
        // and not in the loop.
        if (moduleSublist.isNotEmpty()) {
            // Add remainder
            pages += createPage(moduleSublist)
        }
        // Index 1 selects the first module page, past the launcher at index 0.
        return ItemsWithSelectedIndex(pages, 1)
    }

    fun createScrollItemsForModules(modules: List<Module>) {
        scrollItems.postValue(createPagesFromModules(modules))
    }

    // View model creators for the module cards

    lateinit var contactsCardViewModelCreator: () -> ContactsCardViewModel
    /**
     * Each creator is invoked once per matching module on every page build; reading one before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fitnessCardViewModelCreator: () -> FitnessCardViewModel
    lateinit var musicCardViewModelCreator: () -> MusicCardViewModel
    lateinit var devkitCardViewModelCreator: (moduleId: String) -> DevKitCardViewModel
    /**
     * Invoked once per build to supply page 0.
     */
    lateinit var moduleSettingsLauncherViewModelCreator: () -> ModuleSettingsLauncherViewModel

    fun markModuleOpened(module: Module, containerId: Int) {
        launchRequestProvider.markModuleOpened(module, containerId)
    }

    // endregion

    companion object {
        /**
         * Controls only the page split in createPagesFromModules.
         */
        private const val MODULES_PER_PAGE = 3
    }
}
