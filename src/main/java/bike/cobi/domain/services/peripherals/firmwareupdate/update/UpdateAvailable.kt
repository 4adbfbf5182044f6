/*
 * Check result holding the offered package, both versions and whether updating is required;
 * installedFirmwareVersion may be null.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackage

data class UpdateAvailable(
    val installedFirmwareVersion: String?,
    val availableFirmwareVersion: String,
    val updateRequired: Boolean,
    val updatePackage: AirFirmwareUpdatePackage
) : FirmwareCheckResult()
