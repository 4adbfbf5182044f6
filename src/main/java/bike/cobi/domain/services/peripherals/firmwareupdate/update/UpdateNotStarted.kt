/*
 * Singleton FirmwareUpdateState carrying no data, distinct from UpdateFinished.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object UpdateNotStarted : FirmwareUpdateState()
