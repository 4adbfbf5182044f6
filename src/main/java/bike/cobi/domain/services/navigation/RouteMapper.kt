package bike.cobi.domain.services.navigation

import bike.cobi.domain.entities.geo.RouteMode
import bike.cobi.domain.spec.protocol.types.enums.PlacemarkCategory
import bike.cobi.domain.spec.protocol.types.structs.Coordinate
import bike.cobi.domain.spec.protocol.types.structs.Placemark
import bike.cobi.domain.spec.protocol.types.structs.Route

private fun bike.cobi.domain.entities.geo.Coordinate.toCobiBusCoordinate() =
    Coordinate(lat, lng)

/**
 * A missing street gives an empty address string. A missing house number still leaves a trailing
 * space after the street.
 */
private fun bike.cobi.domain.entities.geo.Coordinate.toCobiBusPlacemark() = Placemark(
    address = street?.let { "$street ${houseNumber ?: ""}" } ?: "",
    name = name ?: "",
    category = category ?: PlacemarkCategory.NONE,
    coordinate = toCobiBusCoordinate()
)

/**
 * Without a track, waypoints are empty, the name is empty and elevationGain is 0.
 */
fun bike.cobi.domain.entities.geo.Route.toCobiBusRoute() = Route(
    waypoints = track?.coordinateList?.map(bike.cobi.domain.entities.geo.Coordinate::toCobiBusCoordinate)
        ?: emptyList(),
    origin = start.toCobiBusPlacemark(),
    destination = destination.toCobiBusPlacemark(),
    name = track?.name ?: "",
    distance = distance.toLong(),
    elevationGain = calculateElevationGain(this.track?.coordinateList ?: emptyList()),
    duration = duration.toLong(),
    predefined = routeMode == RouteMode.STATIC
)
