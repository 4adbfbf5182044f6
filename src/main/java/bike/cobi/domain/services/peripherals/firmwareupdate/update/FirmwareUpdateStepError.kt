/*
 * Sealed base type for errors raised by a single update step.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

sealed class FirmwareUpdateStepError
