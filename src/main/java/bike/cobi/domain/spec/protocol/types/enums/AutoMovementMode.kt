/*
 * Maps movement modes to bytes 0 to 7; WALK_ASSIST is 3 yet declared last, so ordinals differ from
 * byte values.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AutoMovementMode(val value: Byte) : EnumByte {
    UNSUPPORTED(0),
    DEACTIVATED(1),
    CRUISE_UNLOCKED(2),
    MODERATE_CRUISE(4),
    FAST_CRUISE(5),
    BOOST_CRUISE(6),
    ASSIST_UNLOCKED(7),
    WALK_ASSIST(3);

    override fun byteValue(): Byte = value
}
