/*
 * Immutable route record holding origin, destination, name, distance, elevation gain, duration, a
 * predefined flag and waypoints, exposed as Java fields.
 */
package bike.cobi.domain.spec.protocol.types.structs

data class Route(
    @JvmField val origin: Placemark,
    @JvmField val destination: Placemark,
    @JvmField val name: String,
    @JvmField val distance: Long,
    @JvmField val elevationGain: Int,
    @JvmField val duration: Long,
    @JvmField val predefined: Boolean,
    @JvmField val waypoints: List<Coordinate>,
)
