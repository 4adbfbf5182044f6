package bike.cobi.domain.services.navigation

import bike.cobi.domain.entities.geo.Coordinate
import kotlin.math.roundToInt

/**
 * Sums the positive altitude differences between consecutive places, rounded to the nearest integer.
 */
fun calculateElevationGain(places: List<Coordinate>): Int {
    val altitudes = places.map { it.altitude }
    // Fewer than two places give no window, so the gain is 0. Altitudes 100, 105, 102, 110 give 5
    // + 8 = 13.
    val elevationGain = altitudes
        .windowed(size = 2, step = 1, partialWindows = false)
        .map { Pair(it[0], it[1]) }
        .fold(0.0) { acc, pair ->
            val deltaAltitude = pair.second - pair.first
            val ascent = if (deltaAltitude > 0.0) deltaAltitude else 0.0
            acc + ascent
        }
    return elevationGain.roundToInt()
}
