/*
 * Base type for the outcomes of a hub firmware update check.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

sealed class FirmwareCheckResult
