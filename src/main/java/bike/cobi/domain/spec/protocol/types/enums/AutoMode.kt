/*
 * A three-state switch: OFF is 0, ON is 1 and AUTO is 2.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AutoMode(val value: Byte): EnumByte {
    OFF(0x0),
    ON(0x1),
    AUTO(0x2) ;

    override fun byteValue(): Byte = value
}
