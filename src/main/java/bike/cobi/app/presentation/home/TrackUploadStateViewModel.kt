/*
 * Exposes the global track upload state as an icon and its visibility. The subscription is started
 * in init and handed to autoClear. Each emitted state posts either a drawable plus visible, or
 * just hidden.
 */
package bike.cobi.app.presentation.home

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.track.ITrackService
import bike.cobi.domain.services.track.UploadState
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory

import javax.inject.Inject

class TrackUploadStateViewModel @Inject constructor(trackService: ITrackService, schedulerFactory: SchedulerFactory) : ReactiveViewModel() {

    /**
     * Both values stay unset until the first upload state arrives.
     */
    val uploadIconVisibility = MutableLiveData<Boolean>()
    val uploadIcon = MutableLiveData<Int>()

    init {
        autoClear(
            trackService
                .uploadState
                .observeOn(schedulerFactory.computation)
                .doOnNext { Log.d(this::class.java.simpleName, "global track upload state: ${it.name}") }
                .subscribe {
                    when (it) {
                        UploadState.RUNNING -> {
                            uploadIcon.postValue(R.drawable.track_upload_progress)
                            uploadIconVisibility.postValue(true)
                        }
                        UploadState.ERROR -> {
                            uploadIcon.postValue(R.drawable.ic_track_upload_error)
                            uploadIconVisibility.postValue(true)
                        }
                        else -> uploadIconVisibility.postValue(false)
                    }
                }
        )
    }
}
