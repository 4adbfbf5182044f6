/*
 * Publishes the activity type recognized by the intelligence service as live data. A listener is
 * added when the view model is created and removed in onCleared; device orientation events are
 * ignored.
 */
package bike.cobi.dashboard

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation
import bike.cobi.domain.services.intelligence.listener.IActivityListener
import bike.cobi.domain.spec.protocol.types.enums.ActivityType
import javax.inject.Inject

class UserActivityViewModel @Inject constructor(
        private val intelligenceService: IIntelligenceService
) : ReactiveViewModel()  {
    private val activityListener = object: IActivityListener {
        override fun onActivityRecognized(activityType: ActivityType?, simulated: Boolean) {
            // Posts only when the type differs from the current value, so repeated reports of the
            // same activity cause no update; the simulated flag is not used.
            if (activityType != this@UserActivityViewModel.activityType.value) {
                this@UserActivityViewModel.activityType.postValue(activityType)
            }
        }
        override fun onDeviceOrientationRecognized(deviceOrientation: DeviceOrientation) {}
    }
    /**
     * Holds no value until the first differing activity is posted.
     */
    val activityType: MutableLiveData<ActivityType> = MutableLiveData()

    init {
        intelligenceService.addActivityListener(activityListener)
    }

    override fun onCleared() {
        super.onCleared()
        intelligenceService.removeActivityListener(activityListener)
    }
}
