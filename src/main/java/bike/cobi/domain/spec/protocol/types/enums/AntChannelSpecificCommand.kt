/*
 * Per-channel commands encoded as bytes 0 to 2, where 0 is NONE and 2 is GET_CHANNEL_INFO.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AntChannelSpecificCommand(val value: Byte): EnumByte {
    NONE(0x0),
    RESET_CHANNEL(0x1),
    GET_CHANNEL_INFO(0x2) ;

    override fun byteValue(): Byte = value
}
