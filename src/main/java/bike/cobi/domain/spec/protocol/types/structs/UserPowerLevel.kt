/*
 * Pairs a signed byte power value with its user power zone.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.UserPowerZone

data class UserPowerLevel(
    @JvmField val value: Byte,
    @JvmField val userPowerZone: UserPowerZone,
)
