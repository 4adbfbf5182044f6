/*
 * Disconnect reasons encoded as bytes 0 to 4, with NONE at 0 and OTHER at 4.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class DisconnectReason(val value: Byte): EnumByte {
    NONE(0x0),
    TIMEOUT(0x1),
    MOBILE_DISCONNECTED(0x2),
    HUB_DISCONNECTED(0x3),
    OTHER(0x4) ;

    override fun byteValue(): Byte = value
}
