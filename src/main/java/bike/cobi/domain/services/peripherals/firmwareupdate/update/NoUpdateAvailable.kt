/*
 * Check result for when the server offers no newer firmware.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object NoUpdateAvailable : FirmwareCheckResult()
