/*
 * Channel status values encoded as bytes 0 to 5, with NONE at 0 and TRACKING at 5.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AntChannelStatus(val value: Byte): EnumByte {
    NONE(0x0),
    NOT_CONFIGURED(0x1),
    UNASSIGNED(0x2),
    ASSIGNED(0x3),
    SEARCHING(0x4),
    TRACKING(0x5) ;

    override fun byteValue(): Byte = value
}
