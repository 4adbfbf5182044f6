/*
 * Three feedback flags, each on its own bit, so ON together with SOUNDS combines to 0b101.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class FeedbackConfigFlags(val value: Byte) : EnumByte {
    ON(0b1),
    LIGHTS(0b10),
    SOUNDS(0b100);

    override fun byteValue(): Byte = value
}
