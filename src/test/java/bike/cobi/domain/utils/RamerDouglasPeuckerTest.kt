/*
 * Reduces four points with epsilon 0.1 and expects only the interior point lying close to a line
 * through its neighbours to be dropped.
 */
package bike.cobi.domain.utils

import bike.cobi.domain.entities.geo.Coordinate
import org.junit.Assert.assertEquals
import org.junit.Test

class RamerDouglasPeuckerTest {

    @Test
    fun dropsPointsCloserToTheLineThanEpsilon() {
        val points = listOf(Coordinate.Builder(0.0, 0.0).build(), Coordinate.Builder(1.0, 0.52).build(),
            Coordinate.Builder(2.0, 1.0).build(), Coordinate.Builder(3.0, 0.0).build())

        // Point (2,1) lies farthest from the chord between the first and last points and is kept.
        // Point (1,0.52) is then about 0.02 off the chord from (0,0) to (2,1) in plane terms,
        // below 0.1, and is dropped.
        val reduced = RamerDouglasPeucker.reduce(points, 0.1)

        assertEquals(listOf(points[0], points[2], points[3]), reduced)
    }
}
