/*
 * AmsCommand has one constant, RELOAD, encoded as byte 0.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AmsCommand(val value: Byte): EnumByte {
    RELOAD(0x0) ;

    override fun byteValue(): Byte = value
}
