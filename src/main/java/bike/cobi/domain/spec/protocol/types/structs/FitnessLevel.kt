/*
 * Pairs a Byte value, limited to -128 through 127, with a FitnessZone.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.FitnessZone

data class FitnessLevel(
    @JvmField val value: Byte,
    @JvmField val fitnessZone: FitnessZone,
)
