/*
 * AntCommand values encoded as bytes 0 to 5; for example, START_SEARCHING is 3 and
 * RESET_ALL_CHANNELS is 5.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AntCommand(val value: Byte): EnumByte {
    NONE(0x0),
    START_RECEIVING(0x1),
    STOP_RECEIVING(0x2),
    START_SEARCHING(0x3),
    STOP_SEARCHING(0x4),
    RESET_ALL_CHANNELS(0x5) ;

    override fun byteValue(): Byte = value
}
