/*
 * Identifies a motor controller interface by a byte from 0 to 7, with NONE at 0 and STUB at 7;
 * names and bytes match the first eight constants of MotorInterfaceId.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MotorControllerInterfaceId(val value: Byte) : EnumByte {
    NONE(0x00),
    BOSCH(0x01),
    BOSCH_2013(0x02),
    IMPULSE(0x03),
    TRANZX(0x04),
    BROSE(0x05),
    CONTI(0x06),
    STUB(0x07),

    ;

    override fun byteValue(): Byte = value
}
