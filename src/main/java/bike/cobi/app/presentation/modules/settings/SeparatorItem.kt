/*
 * The single separator row, typed TYPE_SEPARATOR, whose list position bounds where handleDrag
 * accepts moves.
 */
package bike.cobi.app.presentation.modules.settings

object SeparatorItem : ModuleListItem() {
    override val itemType: EntryType = EntryType.TYPE_SEPARATOR
}
