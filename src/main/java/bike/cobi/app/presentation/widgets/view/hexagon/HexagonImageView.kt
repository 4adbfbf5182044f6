package bike.cobi.app.presentation.widgets.view.hexagon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * An image view whose image is cut to a hexagon standing on its tip (as the devkit module cards
 * show module icons).
 */
class HexagonImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var hexagon = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        hexagon = HexagonUtil.createHexagon(w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.clipPath(hexagon)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
