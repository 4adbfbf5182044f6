package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.PlacemarkCategory

/**
 * DTO for a named location.
 */
data class Placemark(
    @JvmField val name: String,
    @JvmField val address: String,
    @JvmField val category: PlacemarkCategory,
    @JvmField val coordinate: Coordinate,
)
