/*
 * Codes error severity as a byte, 0 for WARNING and 1 for ERROR, returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ErrorSeverity(val value: Byte) : EnumByte {
    WARNING(0x00),
    ERROR(0x01),

    ;

    override fun byteValue(): Byte = value
}
