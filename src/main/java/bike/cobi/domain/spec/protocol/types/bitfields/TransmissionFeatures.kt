/*
 * Seven transmission feature flags on bits 0 to 6, the highest being 0b1000000, so every
 * combination fits in a signed byte.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class TransmissionFeatures(val value: Byte) : EnumByte {
    CALIBRATION(0b1),
    CADENCE_CONTROL(0b10),
    GEAR_CONTROL(0b100),
    SPEED(0b1000),
    CADENCE(0b10000),
    BATTERY_STATE(0b100000),
    STEPLESS_SHIFTING(0b1000000);

    override fun byteValue(): Byte = value
}
