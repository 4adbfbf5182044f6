/*
 * Codes an external sensor's status as a byte, 0 UNAVAILABLE, 1 BOOKMARKED and 2 CONNECTED,
 * returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ExternalSensorStatus(val value: Byte) : EnumByte {
    UNAVAILABLE(0x00),
    BOOKMARKED(0x01),
    CONNECTED(0x02),

    ;

    override fun byteValue(): Byte = value
}
