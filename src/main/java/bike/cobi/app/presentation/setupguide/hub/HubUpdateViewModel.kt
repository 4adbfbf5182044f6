/*
 * Gives the hub update screen its status text and tracking. It maps a task type to a localized
 * status message and forwards activation errors to the event tracker. It also cancels the firmware
 * update when the view model is cleared.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.content.res.Resources
import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService
import javax.inject.Inject

class HubUpdateViewModel @Inject constructor(
    private val resources: Resources,
    private val firmwareUpdateService: COBIFirmwareUpdateService,
    private val eventTracker: HubActivationEventTracker
) : ReactiveViewModel() {

    fun getStatusTextForTask(taskType: TaskType): String {
        // The when is exhaustive over TaskType, so a new constant needs its own branch here;
        // AWAITING_UPDATE_START yields an empty string.
        return when (taskType) {
            TaskType.INSTALL -> resources.getString(R.string.firmwareupdate_update_started)
            TaskType.ACTIVATE -> resources.getString(R.string.firmwareupdate_activate_started)
            TaskType.AWAITING_UPDATE_START -> ""
        }
    }

    fun onActivateHubError(serialNumber: SerialNumber) {
        eventTracker.trackHubActivationError(serialNumber)
    }

    public override fun onCleared() {
        super.onCleared()

        // Cancels the update when the view model's owner is finally destroyed, after the
        // superclass has done its own clearing.
        firmwareUpdateService.cancelUpdate()
    }
}
