/*
 * Codes media player state as bytes 0 to 4: NOT_RUNNING at 0, followed by PLAY, PAUSED, REWINDING
 * and FAST_FORWARDING.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class PlayerState(val value: Byte) : EnumByte {
    NOT_RUNNING(0x00),
    PLAY(0x01),
    PAUSED(0x02),
    REWINDING(0x03),
    FAST_FORWARDING(0x04),

    ;

    override fun byteValue(): Byte = value
}
