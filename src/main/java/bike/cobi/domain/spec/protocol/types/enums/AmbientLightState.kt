/*
 * Three ambient light states encoded as bytes 0 to 2, running from DARK to BRIGHT.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AmbientLightState(val value: Byte): EnumByte {
    DARK(0x0),
    TWILIGHT(0x1),
    BRIGHT(0x2) ;

    override fun byteValue(): Byte = value
}
