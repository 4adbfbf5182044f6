/*
 * Base type for the states that one update step reports.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

sealed class FirmwareUpdateStepState
