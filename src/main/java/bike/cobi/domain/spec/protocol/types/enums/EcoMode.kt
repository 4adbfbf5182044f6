/*
 * Pairs eco mode OFF and ON with bytes 0 and 1, which byteValue returns for EnumByte.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class EcoMode(val value: Byte) : EnumByte {
    OFF(0x00),
    ON(0x01),

    ;

    override fun byteValue(): Byte = value
}
