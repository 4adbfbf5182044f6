/*
 * Identifies a geocoding provider by a byte from 0 to 3, one byte per constant, which byteValue
 * returns for EnumByte.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class GeocodingProvider(val value: Byte) : EnumByte {
    TELENAV_SCOUT(0x00),
    KOMOOT_PHOTON(0x01),
    APPLE(0x02),
    GOOGLE(0x03),

    ;

    override fun byteValue(): Byte = value
}
