/*
 * Fills one row, with the WorkInfo's last tag as title and its state as subtitle.
 */
package bike.cobi.app.trackupload

import android.support.v7.widget.RecyclerView
import androidx.work.WorkInfo
import bike.cobi.app.databinding.WorkInfoBinding

internal class WorkInfoViewHolder(private val binding: WorkInfoBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindTo(workInfo: WorkInfo) {
        binding.titleView.text = workInfo.tags.last()
        // toString gives the enum constant name, such as RUNNING or SUCCEEDED.
        binding.subtitleView.text = workInfo.state.toString()
    }
}
