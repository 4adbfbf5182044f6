/*
 * Builds a Route where only origin and destination are required; the other fields default to id
 * -1, an empty Track, FASTEST mode, duration 60 and distance 100.
 */
package bike.cobi.domain.entities.geo

object Routes {
    fun of(
        id: Int = -1,
        origin: Coordinate,
        destination: Coordinate,
        track: Track = Track(),
        routeMode: RouteMode = RouteMode.FASTEST,
        duration: Int = 60,
        distance: Int = 100,
    ) = Route(
        id,
        origin,
        destination,
        track,
        routeMode,
        duration,
        distance,
    )
}
