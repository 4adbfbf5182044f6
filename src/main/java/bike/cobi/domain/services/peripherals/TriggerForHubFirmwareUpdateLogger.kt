/*
 * Maps hub firmware update events to the update logger. A start begins logging, a finish dismisses
 * the logs, and any failure sends them silently whatever the reason. Nothing reaches the logger
 * until invoke registers the listener with the firmware update service.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.Mockable
import bike.cobi.domain.services.peripherals.firmwareupdate.AbstractCOBIFirmwareUpdateListener
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.FailReason
import javax.inject.Inject

@Mockable
open class TriggerForHubFirmwareUpdateLogger @Inject constructor(
    private val hubFirmwareUpdateService: COBIFirmwareUpdateService,
    private val hubFirmwareUpdateLogger: IHubFirmwareUpdateLogger,
) {
    private val listener = object : AbstractCOBIFirmwareUpdateListener() {
        override fun onFirmwareUpdateStarted() {
            hubFirmwareUpdateLogger.startLogging()
        }

        override fun onFirmwareUpdateFinished() {
            hubFirmwareUpdateLogger.dismissLogsOnSuccess()
        }

        override fun onFirmwareUpdateFailed(reason: FailReason) {
            hubFirmwareUpdateLogger.sendLogsSilentlyOnFailure()
        }
    }

    /**
     * Nothing in this class removes the listener once added.
     */
    open operator fun invoke() {
        hubFirmwareUpdateService.addListener(listener)
    }
}
