/*
 * Singleton check result that lets the firmware update proceed.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object UpdateAllowed : UpdateRequirementsCheckResult()
