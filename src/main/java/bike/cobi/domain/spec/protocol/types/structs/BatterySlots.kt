/*
 * Value pairing a battery slot count with the used count, compared field by field.
 */
package bike.cobi.domain.spec.protocol.types.structs

public data class BatterySlots(
    @JvmField val count: Short,
    @JvmField val used: Short,
)
