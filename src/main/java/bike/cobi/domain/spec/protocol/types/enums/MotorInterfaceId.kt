/*
 * Identifies a motor interface by a byte: NONE at 0, the named interfaces from 1 to 0x0D, and four
 * constants at the top of the byte range.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MotorInterfaceId(val value: Byte) : EnumByte {
    NONE(0x00),
    BOSCH(0x01),
    BOSCH_2013(0x02),
    IMPULSE(0x03),
    TRANZX(0x04),
    BROSE(0x05),
    CONTI(0x06),
    STUB(0x07),
    GO_SWISS(0x08),
    SCHAEFFLER(0x09),
    SPIR(0x0A),
    TQ(0x0B),
    YAMAHA(0x0C),
    BAFANG(0x0D),
    /**
     * 0xFC is an Int literal, 252, which lies outside Byte's range of -128 to 127, so toByte wraps
     * it to -4; GENERIC likewise stores -1, and masking with 0xFF gives back 252 to 255.
     */
    COBI_X(0xFC.toByte()),
    COBI_Y(0xFD.toByte()),
    COBI_Z(0xFE.toByte()),
    GENERIC(0xFF.toByte()),

    ;

    override fun byteValue(): Byte = value
}
