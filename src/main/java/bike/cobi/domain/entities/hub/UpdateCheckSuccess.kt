/*
 * Update check result carrying the AvailableFirmware; data class equality compares that value.
 */
package bike.cobi.domain.entities.hub

data class UpdateCheckSuccess(val availableFirmware: AvailableFirmware) : UpdateCheckResponse()
