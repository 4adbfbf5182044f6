/*
 * Step error for a firmware upload that did not succeed.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object FirmwareUploadError : FirmwareUpdateStepError()
