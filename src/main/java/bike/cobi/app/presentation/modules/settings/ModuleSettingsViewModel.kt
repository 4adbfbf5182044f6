/*
 * Drives the module settings screen. It turns each emission of setting items into list rows, saves
 * reorders and enable or disable toggles through ModuleService, and signals the view through
 * LiveData and one-shot events. hiddenModules is replaced on each emission and read by handleDrag,
 * so every saved order still contains the hidden modules. Each RX subscription is handed to
 * autoClear.
 */
package bike.cobi.app.presentation.modules.settings

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.modules.ContactsModule
import bike.cobi.domain.services.modules.DevKitModule
import bike.cobi.domain.services.modules.FitnessModule
import bike.cobi.domain.services.modules.GetModuleSettingItems
import bike.cobi.domain.services.modules.Module
import bike.cobi.domain.services.modules.ModuleService
import bike.cobi.domain.services.modules.ModuleSettingItem
import bike.cobi.domain.services.modules.MusicModule
import bike.cobi.domain.services.modules.NavigationModule
import bike.cobi.domain.services.modules.OrdersAndEnabledUpdateArgs
import bike.cobi.domain.services.user.IsDeveloperService

import cobi.livedatax.SingleLiveEvent

import javax.inject.Inject

class ModuleSettingsViewModel @Inject constructor(private val moduleService: ModuleService,
                                                  isDeveloperService: IsDeveloperService,
                                                  getModuleSettingItems: GetModuleSettingItems) : ReactiveViewModel() {

    /**
     * Rows as last built from getModuleSettingItems; handleDrag and startDragByHandle read their
     * positions from this list.
     */
    val contentEntries: MutableLiveData<List<ModuleListItem>> = MutableLiveData()
    /**
     * The footer is shown only to users who are not developers.
     */
    val showFooter = MutableLiveData<Boolean>()
    /**
     * Carries the list position at which a drag should begin, posted by startDragByHandle.
     */
    val startDraggingAt = SingleLiveEvent<Int>()
    val openBannerUrl = SingleLiveEvent<Unit>()
    private var hiddenModules: List<Module> = emptyList()

    init {
        isDeveloperService.observeUserIsDeveloper()
                .subscribe { isDev -> showFooter.postValue(!isDev) }
                .autoClear()

        // Each emission replaces hiddenModules and posts a complete new row list built from the
        // visible items.
        getModuleSettingItems()
                .subscribe { items ->
                    this.hiddenModules = items.hiddenModules
                    val mainEntries = items.visibleItems
                            .map(this@ModuleSettingsViewModel::toModuleEntry)
                    mainEntries
                            .toModuleListItems()
                            .let { contentEntries.postValue(it) }
                }
                .autoClear()
    }

    /**
     * Example: an enabled module that cannot be disabled gets a drag handle and the remove icon
     * but no modifier button, while a disabled module gets no handle, the add icon and a visible
     * button.
     */
    private fun toModuleEntry(settingItem: ModuleSettingItem): ModuleEntry {
        // the modifier is usable unless the module is enabled and cannot be disabled
        val modifierEnabled = !settingItem.enabled || settingItem.canBeDisabled
        return ModuleEntry(
                module = settingItem.module,
                enabled = settingItem.enabled,
                canBeDisabled = settingItem.canBeDisabled,
                showDragHandle = settingItem.enabled,
                showModifierButton = modifierEnabled,
                modifierDrawable = if (settingItem.enabled) R.drawable.ic_remove else R.drawable.ic_add,
                svgAsset = when (val module = settingItem.module) {
                    is NavigationModule -> ""
                    is MusicModule -> "modules/icon_audio.svg"
                    is ContactsModule -> "modules/icon_contacts.svg"
                    is FitnessModule -> "modules/icon_fitness.svg"
                    is DevKitModule -> module.app.svgAsset
                }
        )
    }

    /**
     * Moves the row within a copy of the list and saves the resulting order, returning whether the
     * move was accepted; contentEntries itself is not changed here.
     */
    fun handleDrag(from: Int, to: Int): Boolean {
        if (to == 0) return false
        val contentList = contentEntries.value?.toMutableList() ?: return false
        val dragEntry = contentList[from] as? ModuleEntry ?: return false
        // If the separator is at index 4, a move to 3 or 4 is accepted and a move to 5 is refused;
        // with no separator, indexOf gives -1 and every move is refused.
        val separatorIndex = contentList.indexOf(SeparatorItem)
        if (to > separatorIndex) return false // module cannot be dragged after separator item
        contentList.remove(dragEntry)
        contentList.add(to, dragEntry)
        // The saved order lists hidden module ids first, then visible module ids in their new
        // order; the type filter drops header and separator rows.
        val allEntries = hiddenModules.map { it.id } + contentList.filterIsInstance<ModuleEntry>()
                .map { it.module.id }
        moduleService.moveModuleAndUpdateEnabled(OrdersAndEnabledUpdateArgs(allEntries, dragEntry.module.id, true, "Drag module from $from to $to"))
                .subscribe()
                .autoClear()
        return true
    }

    fun onFooterActionButtonClicked() {
        openBannerUrl.postValue(Unit)
    }

    /**
     * An enabled entry that cannot be disabled falls into the enable branch; toModuleEntry hides
     * its button in that case.
     */
    fun onModifierClicked(moduleEntry: ModuleEntry) {
        if (moduleEntry.enabled && moduleEntry.canBeDisabled) {
            moduleService.disableModule(moduleEntry.module.id)
                    .subscribe()
                    .autoClear()
        } else {
            moduleService.enableModule(moduleEntry.module.id)
                    .subscribe()
                    .autoClear()
        }
    }

    /**
     * Matches rows by module rather than by entry identity, so an entry from an earlier list still
     * finds its current position.
     */
    fun startDragByHandle(module: ModuleEntry) {
        contentEntries.value
                ?.indexOfFirst { it is ModuleEntry && it.module == module.module }
                ?.let(startDraggingAt::postValue)
    }
}
