/*
 * Maps each local bike type one to one to the protocol spec BikeType and back, and gives each a
 * lowercase analytics label. Both when expressions have no else branch. If a constant is added on
 * either side, compilation fails until both mappings handle it.
 */
package bike.cobi.domain.entities.hub

import bike.cobi.domain.spec.protocol.types.enums.BikeType as SpecBikeType

enum class BikeType(val analyticsIdentifier: String) {
    CITY("city"),
    MTB("mtb"),
    ROAD("road"),
    URBAN("urban"),
    TREKKING("trekking");

    fun toCobiSpecBikeType(): SpecBikeType =
        when (this) {
            CITY -> SpecBikeType.CITY
            MTB -> SpecBikeType.MTB
            ROAD -> SpecBikeType.ROAD
            URBAN -> SpecBikeType.URBAN
            TREKKING -> SpecBikeType.TREKKING
        }

    companion object {
        /**
         * JvmStatic lets Java callers use BikeType.of without going through Companion.
         */
        @JvmStatic
        fun of(value: SpecBikeType) =
            when (value) {
                SpecBikeType.CITY -> CITY
                SpecBikeType.MTB -> MTB
                SpecBikeType.ROAD -> ROAD
                SpecBikeType.URBAN -> URBAN
                SpecBikeType.TREKKING -> TREKKING
            }
    }
}
