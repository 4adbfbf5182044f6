/*
 * Defines the thumb controller interface identifiers, each carrying one fixed byte that byteValue
 * hands to EnumByte callers.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ThumbControllerInterfaceId(val value: Byte) : EnumByte {
    NONE(0x00),
    COBI(0x01),
    BOSCH_INTUVIA(0x02),
    BOSCH_NYON(0x03),
    TRANZX_DP27(0x04),
    BOSCH_INTUVIA_MY17(0x05),
    BOSCH_KIOX(0x06);

    override fun byteValue(): Byte = value
}
