/*
 * Shows the module settings list in a RecyclerView. Each row's view type is its item's EntryType
 * ordinal: header and separator rows inflate static layouts, and module rows are data-bound to a
 * ModuleEntry and the shared ModuleSettingsViewModel. Touching a row's drag anchor hands the entry
 * to the view model, which posts the position where dragging should start. markItemAsDragging and
 * shouldBeAbleToStartDrag serve the drag handling that uses that position.
 */
package bike.cobi.app.presentation.modules.settings

import android.annotation.SuppressLint
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import bike.cobi.app.R
import bike.cobi.app.databinding.ModuleSettingsEntryBinding
import bike.cobi.app.presentation.modules.settings.EntryType.TYPE_HEADER
import bike.cobi.app.presentation.modules.settings.EntryType.TYPE_MODULE
import bike.cobi.app.presentation.modules.settings.EntryType.TYPE_SEPARATOR

/**
 * ListAdapter diffs each submitted list with ModulesDiffUtilCallback, so module rows are matched
 * by module id across lists.
 */
class ModuleSettingsAdapter(val viewModel: ModuleSettingsViewModel) : ListAdapter<ModuleListItem, RecyclerView.ViewHolder>(ModulesDiffUtilCallback()) {

    @SuppressLint("ClickableViewAccessibility")
    private fun bindModuleEntry(holder: DatabindingViewHolder<*>, position: Int) {
        val binding = holder.binding as ModuleSettingsEntryBinding
        val moduleEntry = getItem(position) as ModuleEntry
        binding.module = moduleEntry
        binding.viewModel = viewModel
        // The listener returns true, so it consumes every touch on the anchor, and only
        // ACTION_DOWN asks the view model to start a drag.
        binding.moduleDragAnchor.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                viewModel.startDragByHandle(moduleEntry)
            }
            true
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal makes a round trip through onCreateViewHolder, which indexes
        // EntryType.values() with it to choose the layout.
        return getItem(position).itemType.ordinal
    }

    fun markItemAsDragging(viewHolder: RecyclerView.ViewHolder, active: Boolean) {
        // A dragged row becomes 75% opaque and lifts to elevation 32; passing false restores alpha
        // 1 and elevation 0.
        viewHolder.itemView.alpha = if (active) ALPHA_RAISED else ALPHA_DEFAULT
        viewHolder.itemView.elevation = if (active) ELEVATION_RAISED else ELEVATION_DEFAULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Static rows carry no data, so only data-binding holders are bound; module rows were
        // built with bindModuleEntry as their bind function.
        if (holder is DatabindingViewHolder<*>) {
            holder.bindAt(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (EntryType.values()[viewType]) {
            TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.module_settings_header, parent, false)
                StaticContentViewHolder(view)
            }
            TYPE_SEPARATOR -> {
                val view = inflater.inflate(R.layout.module_settings_separator, parent, false)
                StaticContentViewHolder(view)
            }
            TYPE_MODULE -> {
                val binding = ModuleSettingsEntryBinding.inflate(inflater, parent, false)
                DatabindingViewHolder(binding, this::bindModuleEntry)
            }
        }
    }

    fun shouldBeAbleToStartDrag(position: Int): Boolean {
        // Only module rows can be dragged; header and separator rows return false.
        return getItemViewType(position) == TYPE_MODULE.ordinal
    }
}
