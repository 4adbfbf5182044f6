/*
 * Activity states encoded as consecutive bytes 0 to 3, which can be decoded with
 * EnumByte.forValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ActivityType(val value: Byte): EnumByte {
    NONE(0x0),
    WALKING(0x1),
    RIDING(0x2),
    FALLEN(0x3) ;

    override fun byteValue(): Byte = value
}
