/*
 * Tour states with fixed bytes; byteValue returns the declared value rather than the ordinal.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class TourStatus(val value: Byte) : EnumByte {
    STARTED(0x00),
    PAUSED(0x01),
    FINISHED(0x02);

    override fun byteValue(): Byte = value
}
