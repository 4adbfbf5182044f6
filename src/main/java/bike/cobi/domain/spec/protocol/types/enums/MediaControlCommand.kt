/*
 * Codes media control commands as bytes 0 to 6: the playback and volume commands come first, then
 * REJECT at 5 and ANSWER at 6.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MediaControlCommand(val value: Byte) : EnumByte {
    PLAY_PAUSE(0x00),
    VOLUME_UP(0x01),
    VOLUME_DOWN(0x02),
    NEXT(0x03),
    PREVIOUS(0x04),
    REJECT(0x05),
    ANSWER(0x06),

    ;

    override fun byteValue(): Byte = value
}
