package bike.cobi.domain.utils

import bike.cobi.domain.entities.geo.Coordinate
import org.junit.Assert.assertEquals
import org.junit.Test

class CoordinateUtilTest {

    private fun at(lat: Double, lng: Double) = Coordinate.Builder(lat, lng).build()

    @Test
    fun distancesAndBearingOnTheSphere() {
        // one degree of latitude is about 111.2 km
        assertEquals(111_195.0, CoordinateUtil.calculateDistance(at(52.0, 13.0), at(53.0, 13.0)), 10.0)
        val results = FloatArray(2)
        LocationUtils.distanceBetween(0.0, 0.0, 0.0, 1.0, results)
        assertEquals(111_195f, results[0], 10f)
        assertEquals(90f, results[1], 0.01f)
    }

    @Test
    fun distanceFromLineIsMeasuredToTheSegmentUnlessInfinite() {
        val start = at(52.0, 13.0)
        val end = at(52.0, 13.01)
        // 0.001 degrees north of the middle of the segment: about 111 m
        assertEquals(111.2, CoordinateUtil.calculateDistanceFromLine(at(52.001, 13.005), start, end, false), 0.5)
        // beyond the end: to the end point on a segment, to the line otherwise
        val beyond = at(52.0, 13.02)
        assertEquals(CoordinateUtil.calculateDistance(end, beyond), CoordinateUtil.calculateDistanceFromLine(beyond, start, end, false), 1.0)
        assertEquals(0.0, CoordinateUtil.calculateDistanceFromLine(beyond, start, end, true), 0.01)
    }
}
