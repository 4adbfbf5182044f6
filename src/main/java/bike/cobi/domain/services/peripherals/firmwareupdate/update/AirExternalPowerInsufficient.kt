/*
 * Marks external power as too weak for an update.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object AirExternalPowerInsufficient : UpdateRequirementsCheckResult()
