/*
 * Terminal step state carrying the error that ended the step.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

data class Failed(val cause: FirmwareUpdateStepError): FirmwareUpdateStepState()
