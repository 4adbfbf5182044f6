/*
 * Reduces a battery condition, which may be absent, to a health status.
 */
package bike.cobi.domain.hubhealthcheck

import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition

fun BatteryCondition?.toBatteryStatus(): BatteryStatus {
    // A null condition is treated like UNKNOWN, so it reports MISSING.
    val state = this?.state ?: BatteryState.UNKNOWN
    return when (state) {
        BatteryState.UNKNOWN -> BatteryStatus.MISSING
        BatteryState.CHARGING -> BatteryStatus.CHARGING
        else -> BatteryStatus.OK
    }
}
