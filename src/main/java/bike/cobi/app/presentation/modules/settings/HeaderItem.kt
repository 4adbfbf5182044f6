/*
 * Singleton list item that marks the header of the enabled section.
 */
package bike.cobi.app.presentation.modules.settings

object HeaderItem : ModuleListItem() {
    override val itemType: EntryType
        get() = EntryType.TYPE_HEADER
}
