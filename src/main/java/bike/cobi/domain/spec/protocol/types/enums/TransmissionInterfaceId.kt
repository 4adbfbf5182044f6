/*
 * Transmission interface identifiers; NONE holds 0x00 and byteValue returns each constant's
 * declared byte.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class TransmissionInterfaceId(val value: Byte) : EnumByte {
    NONE(0x00),
    NUVINCI_HSYNC(0x01);

    override fun byteValue(): Byte = value
}
