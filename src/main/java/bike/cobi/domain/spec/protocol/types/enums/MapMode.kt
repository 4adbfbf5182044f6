/*
 * Codes the map mode as a byte, 0 for TWO_D and 1 for THREE_D.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MapMode(val value: Byte) : EnumByte {
    TWO_D(0x00),
    THREE_D(0x01),

    ;

    override fun byteValue(): Byte = value
}
