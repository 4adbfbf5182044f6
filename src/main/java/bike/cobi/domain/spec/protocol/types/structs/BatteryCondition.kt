/*
 * Immutable value pairing a battery level with its BatteryState, compared field by field.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.BatteryState

public data class BatteryCondition(
    @JvmField val batteryLevel: Short,
    @JvmField val state: BatteryState,
)
