/*
 * FirmwareUpdateError for an update that has no firmware to install.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object NoFirmwareAvailable : FirmwareUpdateError()
