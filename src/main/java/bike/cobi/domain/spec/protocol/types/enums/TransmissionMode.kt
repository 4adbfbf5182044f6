/*
 * Transmission modes mapped to bytes 0x00 through 0x04; byteValue returns the value given in each
 * constructor call.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class TransmissionMode(val value: Byte) : EnumByte {
    INACTIVE(0x00),
    ACTIVE(0x01),
    GEAR_CONTROL(0x02),
    CADENCE_CONTROL(0x03),
    CALIBRATION(0x04);

    override fun byteValue(): Byte = value
}
