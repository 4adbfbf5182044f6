/*
 * Holds a single night map style constant, coded as byte 0 and returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MapNightStyle(val value: Byte) : EnumByte {
    SKOBBLER_NIGHT(0x00),

    ;

    override fun byteValue(): Byte = value
}
