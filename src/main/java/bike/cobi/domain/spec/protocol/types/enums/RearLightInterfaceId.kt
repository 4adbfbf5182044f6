/*
 * Identifies the rear light interface by a byte, with the same names and bytes 0 to 2 as
 * FrontLightInterfaceId.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class RearLightInterfaceId(val value: Byte) : EnumByte {
    NONE(0x00),
    COBI(0x01),
    SUPERNOVA(0x02),
    ;

    override fun byteValue(): Byte = value
}
