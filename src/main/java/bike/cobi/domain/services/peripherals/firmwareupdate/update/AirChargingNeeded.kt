/*
 * Marks that charging is needed before an update, optionally ignorable.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

data class AirChargingNeeded(
    val canBeIgnored: Boolean
) : UpdateRequirementsCheckResult()
