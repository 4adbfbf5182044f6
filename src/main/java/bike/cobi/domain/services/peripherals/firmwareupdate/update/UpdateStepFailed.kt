/*
 * Firmware update error carrying the FirmwareUpdateStepError of a failed step.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

data class UpdateStepFailed(val error: FirmwareUpdateStepError) : FirmwareUpdateError()
