/*
 * Firmware update state reporting progress percentage and remaining seconds.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

data class UpdateRunning(val percentage: Float, val remainingTimeInSeconds: UInt) : FirmwareUpdateState()
