/*
 * Groups a Coordinate with altitude, bearing, speed and horizontal and vertical accuracy, each a
 * Double.
 */
package bike.cobi.domain.spec.protocol.types.structs

data class Location(
    @JvmField val coordinate: Coordinate,
    @JvmField val altitude: Double,
    @JvmField val bearing: Double,
    @JvmField val speed: Double,
    @JvmField val horizontalAccuracy: Double,
    @JvmField val verticalAccuracy: Double,
)
