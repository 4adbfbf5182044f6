/*
 * Single TransmissionFlags constant, CALIBRATION_NEEDED, which occupies the lowest bit of a byte.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class TransmissionFlags(val value: Byte) : EnumByte {
    CALIBRATION_NEEDED(0b1);

    override fun byteValue(): Byte = value
}
