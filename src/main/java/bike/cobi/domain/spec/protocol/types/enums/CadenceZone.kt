/*
 * Cadence zones encoded as bytes 0 to 3, with NONE at 0 followed by LOW, IDEAL and HIGH.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class CadenceZone(val value: Byte): EnumByte {
    NONE(0x0),
    LOW(0x1),
    IDEAL(0x2),
    HIGH(0x3) ;

    override fun byteValue(): Byte = value
}
