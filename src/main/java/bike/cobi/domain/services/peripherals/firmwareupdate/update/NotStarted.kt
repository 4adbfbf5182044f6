/*
 * Step state for a step that has not begun yet.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object NotStarted : FirmwareUpdateStepState()
