/*
 * Shows every WorkManager job tagged "cobi_track_upload" in a vertical RecyclerView list. Each
 * LiveData emission goes to a WorkInfosAdapter, which diffs it against the rows already shown.
 */
package bike.cobi.app.trackupload

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import bike.cobi.app.R
import bike.cobi.app.databinding.ActivityWorkInfosBinding

class WorkInfosActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityWorkInfosBinding>(this, R.layout.activity_work_infos)
        val adapter = WorkInfosAdapter()
        binding.workInfosView.adapter = adapter
        binding.workInfosView.layoutManager = LinearLayoutManager(this)
        // The activity is the lifecycle owner, so updates stop once it is destroyed; a null
        // emission becomes an empty list.
        WorkManager.getInstance().getWorkInfosByTagLiveData("cobi_track_upload").observe(this, Observer<List<WorkInfo>> { value ->
            adapter.submitList(value.orEmpty())
        })

    }

}
