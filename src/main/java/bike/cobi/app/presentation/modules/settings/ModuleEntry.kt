package bike.cobi.app.presentation.modules.settings

import android.support.annotation.DrawableRes
import bike.cobi.domain.services.modules.Module

/**
 * Used to describe an entry for a specific [Module] in the module manager. It also provides a description of how it will be visually
 * represented in the module manager.
 *
 * @property module is the [Module] that is the data source of this entry.
 * @property enabled indicates whether the module is enabled.
 * @property canBeDisabled indicates whether the module can be disabled
 * @property showDragHandle indicates whether the drag handle is visible.
 * @property showModifierButton indicates whether the modifier button is visible.
 * @property modifierDrawable is the drawable to render as modifier button.
 */
data class ModuleEntry(
    val module: Module,
    val enabled: Boolean,
    val canBeDisabled: Boolean,
    val showDragHandle: Boolean,
    val showModifierButton: Boolean,
    @DrawableRes val modifierDrawable: Int,
    val svgAsset: String
): ModuleListItem() {
    /**
     * Always TYPE_MODULE, enabled or not; the section comes from toModuleListItems. As a data
     * class, entries are equal only when every constructor property matches.
     */
    override val itemType: EntryType
        get() = EntryType.TYPE_MODULE
}
