/*
 * Battery states encoded as bytes 0 to 4, with UNKNOWN at 0 and FULL_CHARGE at 4.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class BatteryState(val value: Byte): EnumByte {
    UNKNOWN(0x0),
    CHARGING(0x1),
    LOW_CHARGE(0x2),
    INTERMEDIATE_CHARGE(0x3),
    FULL_CHARGE(0x4) ;

    override fun byteValue(): Byte = value
}
