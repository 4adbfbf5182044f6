/*
 * Immutable battery readings: voltage, average current, full-charge capacity and state of health.
 */
package bike.cobi.domain.spec.protocol.types.structs

public data class BatteryHealth(
    @JvmField val voltage: Int,
    @JvmField val averageCurrent: Short,
    @JvmField val fullChargeCapacity: Int,
    @JvmField val stateOfHealth: Short,
)
