/*
 * Sealed base type for errors in the whole firmware update.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

sealed class FirmwareUpdateError
