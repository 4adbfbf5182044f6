package bike.cobi.app.presentation.modules.settings

/**
 * Base class for all items that are supported by the module list of [ModuleSettingsAdapter]
 */
sealed class ModuleListItem {
    /**
     * Indicate the item's type
     */
    abstract val itemType: EntryType
}
