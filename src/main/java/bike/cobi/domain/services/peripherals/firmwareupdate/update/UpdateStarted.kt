/*
 * Update-start state recording whether the DFU target was already connected.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

data class UpdateStarted(val dfuTargetAlreadyConnected: Boolean) : FirmwareUpdateState()
