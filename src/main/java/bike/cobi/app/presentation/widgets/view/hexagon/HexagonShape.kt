package bike.cobi.app.presentation.widgets.view.hexagon

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.shapes.Shape

/**
 * A hexagon standing on its tip, filling the shape's bounds, for ShapeDrawable backgrounds.
 */
class HexagonShape : Shape() {

    private var path = Path()

    override fun onResize(width: Float, height: Float) {
        path = HexagonUtil.createHexagon(width, height)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }
}
