/*
 * Two AmsState values: byte 0 is OFFLINE and byte 1 is ONLINE.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AmsState(val value: Byte): EnumByte {
    OFFLINE(0x0),
    ONLINE(0x1) ;

    override fun byteValue(): Byte = value
}
