/*
 * AntStatus values encoded as bytes 0 to 4 in declaration order, from NONE to SEARCHING.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AntStatus(val value: Byte): EnumByte {
    NONE(0x0),
    NOT_CONFIGURED(0x1),
    RESETTING(0x2),
    READY(0x3),
    SEARCHING(0x4) ;

    override fun byteValue(): Byte = value
}
