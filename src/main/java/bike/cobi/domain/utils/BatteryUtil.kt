/*
 * Maps a charge percentage onto one of three battery states.
 */
package bike.cobi.domain.utils

import bike.cobi.domain.spec.protocol.types.enums.BatteryState

private const val THRESHOLD_HIGH_CHARGE = 90
private const val THRESHOLD_LOW_CHARGE = 20

/**
 * Both bounds are exclusive: 20 and 90 give INTERMEDIATE_CHARGE, 19 gives LOW_CHARGE and 91 gives
 * FULL_CHARGE.
 */
fun chargingLevelToBatteryState(batteryLevel: Int): BatteryState = when {
    batteryLevel < THRESHOLD_LOW_CHARGE -> BatteryState.LOW_CHARGE
    batteryLevel > THRESHOLD_HIGH_CHARGE -> BatteryState.FULL_CHARGE
    else -> BatteryState.INTERMEDIATE_CHARGE
}
