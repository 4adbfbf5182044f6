/*
 * Codes Mcu update status types as bytes 0 to 4; the first two share names and bytes with
 * McuUpdateCommandType, then come FINISH_CHUNK, FINISH_UPDATE and JUMP_TO_APP.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class McuUpdateStatusType(val value: Byte) : EnumByte {
    START_UPDATE(0x00),
    START_CHUNK(0x01),
    FINISH_CHUNK(0x02),
    FINISH_UPDATE(0x03),
    JUMP_TO_APP(0x04),

    ;

    override fun byteValue(): Byte = value
}
