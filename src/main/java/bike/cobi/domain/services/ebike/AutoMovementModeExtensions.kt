/*
 * Reports whether an automatic movement mode is walk assist or one of the three cruise modes.
 */
package bike.cobi.domain.services.ebike

import bike.cobi.domain.spec.protocol.types.enums.AutoMovementMode

fun AutoMovementMode.isCruiseControlActive(): Boolean {
    return when (this) {
        AutoMovementMode.WALK_ASSIST, AutoMovementMode.MODERATE_CRUISE, AutoMovementMode.FAST_CRUISE, AutoMovementMode.BOOST_CRUISE -> true
        else -> false
    }
}
