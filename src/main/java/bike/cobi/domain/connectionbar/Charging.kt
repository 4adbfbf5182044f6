/*
 * HubBatteryState case carrying the charge level as an unsigned percentage; UInt needs the opt-in
 * annotation.
 */
package bike.cobi.domain.connectionbar

@ExperimentalUnsignedTypes
data class Charging(
        val chargingPercentage: UInt
) : HubBatteryState()
