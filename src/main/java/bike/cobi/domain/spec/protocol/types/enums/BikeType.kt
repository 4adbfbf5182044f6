/*
 * Five bike types encoded as bytes 0 to 4, with CITY at 0.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class BikeType(val value: Byte): EnumByte {
    CITY(0x0),
    MTB(0x1),
    ROAD(0x2),
    URBAN(0x3),
    TREKKING(0x4) ;

    override fun byteValue(): Byte = value
}
