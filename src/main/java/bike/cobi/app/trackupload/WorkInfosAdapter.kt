/*
 * Turns WorkInfo items into WorkInfoViewHolder rows, and ListAdapter works out the row changes on
 * each submitList.
 */
package bike.cobi.app.trackupload

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.work.WorkInfo
import bike.cobi.app.databinding.WorkInfoBinding

internal class WorkInfosAdapter :
    ListAdapter<WorkInfo, WorkInfoViewHolder>(object : DiffUtil.ItemCallback<WorkInfo>() {
        /**
         * Both checks use plain WorkInfo equality. So a job whose state changes counts as one
         * removed item plus one inserted item, not as an in-place update.
         */
        override fun areItemsTheSame(x: WorkInfo, y: WorkInfo): Boolean {
            return x == y
        }

        override fun areContentsTheSame(x: WorkInfo, y: WorkInfo): Boolean {
            return x == y
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val workInfoBinding = WorkInfoBinding.inflate(inflater)
        return WorkInfoViewHolder(workInfoBinding)
    }

    override fun onBindViewHolder(viewHolder: WorkInfoViewHolder, position: Int) {
        val workInfo = getItem(position)
        // getItem reads from the list that submitList last applied.
        viewHolder.bindTo(workInfo)
    }

}
