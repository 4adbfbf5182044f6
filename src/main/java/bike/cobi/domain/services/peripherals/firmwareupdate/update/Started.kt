/*
 * Singleton step state with no data, marking an update step as begun.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object Started : FirmwareUpdateStepState()
