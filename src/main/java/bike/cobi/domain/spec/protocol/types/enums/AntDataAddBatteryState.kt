/*
 * Battery states encoded as bytes 0 to 5, with NONE at 0 followed by NEW through CRITICAL.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AntDataAddBatteryState(val value: Byte): EnumByte {
    NONE(0x0),
    NEW(0x1),
    GOOD(0x2),
    OK(0x3),
    LOW(0x4),
    CRITICAL(0x5) ;

    override fun byteValue(): Byte = value
}
