/*
 * Builds a hexagon path from a width and height, and shares two corner-rounding path effects for
 * drawing it.
 */
package bike.cobi.app.presentation.widgets.view.hexagon

import android.graphics.CornerPathEffect
import android.graphics.Path
import android.graphics.PathEffect
import kotlin.math.sqrt

object HexagonUtil {
    /**
     * For a hexagon with a vertex at top and bottom, half its width is half its height times
     * sqrt(3)/2.
     */
    private val RADIUS_FACTOR = sqrt(3.0) / 2
    private const val OUTER_RADIUS = 15f
    private const val INNER_RADIUS = 10f

    /**
     * Radii are pixel values passed straight to CornerPathEffect.
     */
    val ROUNDED_PATH_OUTER: PathEffect = CornerPathEffect(OUTER_RADIUS)
    val ROUNDED_PATH_INNER: PathEffect = CornerPathEffect(INNER_RADIUS)

    fun createHexagon(width: Float, height: Float): Path {
        // Example: height 100 gives an offset of about 43.3.
        val offset = (height.div(2).times(RADIUS_FACTOR)).toFloat()
        val centerX = width.div(2)

        return Path().apply {
            moveTo(centerX, 0f)
            lineTo(centerX + offset, centerX - offset / 2)
            rLineTo(0f, offset)
            lineTo(centerX, height)
            lineTo(centerX - offset, centerX + offset / 2)
            rLineTo(0f, -offset)
            lineTo(centerX, 0f)
            close()
        }
    }
}
