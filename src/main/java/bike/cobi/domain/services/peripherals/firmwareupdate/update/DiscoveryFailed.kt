/*
 * Error reported when the connectivity plugin signals that peripheral discovery failed.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object DiscoveryFailed: FirmwareUpdateStepError()
