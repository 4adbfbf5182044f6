/*
 * Sealed base type for the states of the whole firmware update.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

sealed class FirmwareUpdateState
