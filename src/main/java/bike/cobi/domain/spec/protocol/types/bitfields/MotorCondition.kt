/*
 * Motor condition flags on bits 0 and 1; a byte of 0b11 sets both of them.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MotorCondition(val value: Byte) : EnumByte {
    HOT(0b1),
    LOW_BATTERY(0b10);

    override fun byteValue(): Byte = value
}
