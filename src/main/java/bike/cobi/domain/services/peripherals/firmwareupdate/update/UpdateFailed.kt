/*
 * Update state that keeps the FirmwareUpdateError that caused the failure.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

data class UpdateFailed(val cause: FirmwareUpdateError) : FirmwareUpdateState()
