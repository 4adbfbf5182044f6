/*
 * Defines the thumb controller button mappings as fixed bytes 0x00 to 0x04, returned unchanged by
 * byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ThumbControllerMapping(val value: Byte) : EnumByte {
    DEFAULT(0x00),
    AUDIO(0x01),
    CALL(0x02),
    PICKER(0x03),
    WALK_ASSIST(0x04);

    override fun byteValue(): Byte = value
}
