/*
 * Lets ListAdapter diff the rows: module entries count as the same item when their module ids
 * match, other rows only when equal, and contents count as unchanged only when the items are
 * equal.
 */
package bike.cobi.app.presentation.modules.settings

import android.support.v7.util.DiffUtil

class ModulesDiffUtilCallback : DiffUtil.ItemCallback<ModuleListItem>() {

    override fun areItemsTheSame(oldItem: ModuleListItem, newItem: ModuleListItem): Boolean {
        return if (oldItem is ModuleEntry && newItem is ModuleEntry) oldItem.module.id == newItem.module.id else oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ModuleListItem, newItem: ModuleListItem): Boolean {
        return oldItem == newItem
    }
}
