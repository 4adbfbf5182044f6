/*
 * Channel profiles encoded as bytes 0 to 5, with NONE as 0; any other byte fails EnumByte.forValue
 * lookup.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AntChannelProfile(val value: Byte): EnumByte {
    NONE(0x0),
    BIKE_SPEED_CADENCE(0x1),
    BIKE_SPEED(0x2),
    BIKE_CADENCE(0x3),
    HEART_RATE(0x4),
    COBI_REAR_LIGHT(0x5) ;

    override fun byteValue(): Byte = value
}
