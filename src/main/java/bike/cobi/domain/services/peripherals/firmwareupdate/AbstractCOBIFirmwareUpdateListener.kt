package bike.cobi.domain.services.peripherals.firmwareupdate

import bike.cobi.domain.entities.hub.AvailableFirmware

/**
 * An abstract implementation of the [ICOBIFirmwareUpdateListener] that already overrides all methods with empty implementations.
 * This can be used as base for an anonymous listener that only needs to override certain methods:
 *
 * ```
 *     object : AbstractCOBIFirmwareUpdateListener() {
 *         override fun onFirmwareUpdateFinished() { ... }
 *     }
 * ```
 */
@Suppress("EmptyFunctionBlock")
abstract class AbstractCOBIFirmwareUpdateListener : ICOBIFirmwareUpdateListener {
    /**
     * Every callback is a no-op here, so overrides need not call super.
     */
    override fun onFirmwareCheckStarted() {
    }

    override fun onNoFirmwareUpdateAvailable(installedFirmwareVersion: String?) {
    }

    override fun onFirmwareUpdateAvailable(
        installedFirmwareVersion: String?,
        available: AvailableFirmware,
        updateRequired: Boolean
    ) {
    }

    override fun onFirmwareUpdateRequirementChecked(updateRequired: Boolean) {
    }

    override fun onFirmwareUpdateRequirementsFulfilled(warning: FirmwareUpdateWarning?) {
    }

    override fun onFirmwareUpdateStarted() {
    }

    override fun onFirmwareUpdateProgress(percentage: Float, timeRemaining: Long) {
    }

    override fun onAppUpdateRequired(installedFirmwareVersion: String?) {
    }

    override fun onFirmwareUpdateRequirementsFailed(reason: FirmwareRequirementsCheckFailReason) {
    }

    override fun onFirmwareAvailabilityCheckFailed(
        installedFirmwareVersion: String?,
        failReason: FirmwareAvailabilityCheckFailReason
    ) {
    }

    /**
     * Download failures reuse the availability-check reasons rather than FailReason.
     */
    override fun onFirmwareDownloadFailed(reason: FirmwareAvailabilityCheckFailReason) {
    }

    override fun onFirmwareUpdateFinished() {
    }

    /**
     * FailReason covers the update run itself, while availability and requirement checks use
     * separate enums.
     */
    override fun onFirmwareUpdateFailed(reason: FailReason) {
    }
}
