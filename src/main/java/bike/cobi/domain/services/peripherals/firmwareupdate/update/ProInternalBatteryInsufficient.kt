/*
 * Check result carrying the internal battery level that failed the threshold.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

data class ProInternalBatteryInsufficient(val batteryLevel: Short) : UpdateRequirementsCheckResult()
