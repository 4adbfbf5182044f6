/*
 * Codes the two Mcu update commands as bytes, 0 START_UPDATE and 1 START_CHUNK, returned by
 * byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class McuUpdateCommandType(val value: Byte) : EnumByte {
    START_UPDATE(0x00),
    START_CHUNK(0x01),

    ;

    override fun byteValue(): Byte = value
}
