/*
 * Codes an Mcu update result as a byte, 0 for SUCCESS and 1 for ERROR.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class McuUpdateStatusCode(val value: Byte) : EnumByte {
    SUCCESS(0x00),
    ERROR(0x01),

    ;

    override fun byteValue(): Byte = value
}
