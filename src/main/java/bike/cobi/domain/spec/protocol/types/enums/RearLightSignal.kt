/*
 * Codes a rear light signal as a byte: 0 NONE, 1 BRAKE, and 2 and 3 for left and right turns.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class RearLightSignal(val value: Byte) : EnumByte {
    NONE(0x00),
    BRAKE(0x01),
    TURN_LEFT(0x02),
    TURN_RIGHT(0x03),
    ;

    override fun byteValue(): Byte = value
}
