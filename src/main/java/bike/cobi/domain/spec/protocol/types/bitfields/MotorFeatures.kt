/*
 * Four motor feature flags on bits 0 to 3; a combined byte like 0b101 matches no constant in
 * EnumByte.forValue.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MotorFeatures(val value: Byte) : EnumByte {
    SPEED(0b1),
    CADENCE(0b10),
    USER_POWER(0b100),
    EMTB(0b1000);

    override fun byteValue(): Byte = value
}
