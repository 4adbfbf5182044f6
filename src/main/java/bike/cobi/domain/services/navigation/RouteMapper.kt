package bike.cobi.domain.services.navigation

import bike.cobi.domain.entities.geo.RouteMode
import bike.cobi.domain.spec.protocol.types.enums.PlacemarkCategory
import bike.cobi.domain.spec.protocol.types.structs.Coordinate
import bike.cobi.domain.spec.protocol.types.structs.Placemark
import bike.cobi.domain.spec.protocol.types.structs.Route

private fun bike.cobi.domain.entities.geo.Coordinate.toCobiBusCoordinate() =
    Coordinate(lat, lng)

/**
 * A missing street gives an empty street string. A missing house number still leaves a trailing
 * space after the street.
 */
private fun bike.cobi.domain.entities.geo.Coordinate.toCobiBusPlacemark() = Placemark(
    street = street?.let { "$street ${houseNumber ?: ""}" } ?: "",
    name = name ?: "",
    category = category ?: PlacemarkCategory.NONE,
    location = toCobiBusCoordinate()
)

/**
 * Without a track, points are empty, routeRequestId is empty and elevationGain is 0.
 */
fun bike.cobi.domain.entities.geo.Route.toCobiBusRoute() = Route(
    points = track?.coordinateList?.map(bike.cobi.domain.entities.geo.Coordinate::toCobiBusCoordinate)
        ?: emptyList(),
    start = start.toCobiBusPlacemark(),
    destination = destination.toCobiBusPlacemark(),
    routeRequestId = track?.name ?: "",
    distance = distance,
    elevationGain = calculateElevationGain(this.track?.coordinateList ?: emptyList()),
    duration = duration,
    isStaticRoute = routeMode == RouteMode.STATIC
)
