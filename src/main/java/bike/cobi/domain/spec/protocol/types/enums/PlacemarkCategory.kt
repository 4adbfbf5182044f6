/*
 * Codes placemark categories as bytes 0 to 0x0A, with NONE at 0 and each further category one
 * above the last, ending at BICYCLE_RELEVANT.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class PlacemarkCategory(val value: Byte) : EnumByte {
    NONE(0x00),
    FOOD(0x01),
    HEALTH(0x02),
    LEISURE(0x03),
    NIGHTLIFE(0x04),
    PUBLIC(0x05),
    SERVICE(0x06),
    SHOPPING(0x07),
    ACCOMODATION(0x08),
    TRANSPORT(0x09),
    BICYCLE_RELEVANT(0x0A),

    ;

    override fun byteValue(): Byte = value
}
