/*
 * Codes the ride lifecycle state as bytes 0 to 3, from AWAY through NOT_RIDABLE and RIDABLE to
 * RIDING.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class RideLifecycleState(val value: Byte) : EnumByte {
    AWAY(0x00),
    NOT_RIDABLE(0x01),
    RIDABLE(0x02),
    RIDING(0x03),

    ;


    override fun byteValue(): Byte = value
}
