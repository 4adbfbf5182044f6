/*
 * Codes the two map styles as bytes 0 and 1, which byteValue returns for EnumByte.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MapStyle(val value: Byte) : EnumByte {
    COBI(0x00),
    SKOBBLER_OUTDOOR(0x01),

    ;

    override fun byteValue(): Byte = value
}
