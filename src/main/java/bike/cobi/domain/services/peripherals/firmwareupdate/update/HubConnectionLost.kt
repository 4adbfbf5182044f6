/*
 * Step error raised when the hub connection drops mid-step.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object HubConnectionLost : FirmwareUpdateStepError()
