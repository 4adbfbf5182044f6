/*
 * Singleton FirmwareUpdateState carrying no data, distinct from UpdateNotStarted.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object UpdateFinished : FirmwareUpdateState()
