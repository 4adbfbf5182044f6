/*
 * Draws a hexagonal outline as the background of a square percent-based relative layout. Color and
 * a pixel stroke width come from constructor arguments or XML attributes, and XML may also give
 * the stroke width as a fraction. On attach, that fraction is resolved against the parent's
 * smaller side to build a stroked, corner-rounded ShapeDrawable.
 */
package bike.cobi.app.presentation.widgets.view.hexagon

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import bike.cobi.app.R
import bike.cobi.app.presentation.utils.DensityUtil
import bike.cobi.app.presentation.utils.ViewUtil
import bike.cobi.app.presentation.widgets.view.SquarePercentRelativeLayout
import kotlin.math.min

private const val DEFAULT_STROKE_WIDTH_DP = 2
private const val BASE_VALUE = 1
private const val PARENT_BASE_VALUE = 1
/**
 * Default for getFraction when hexPercentStrokeWidth is absent; since it is not above zero,
 * getStrokeWidth falls back to the pixel strokeWidth.
 */
private const val UNSPECIFIED = -1f

class HexagonPercentRelativeLayout : SquarePercentRelativeLayout {

    private var color: Int = 0
    private var strokeWidth: Int = 0
    private var percentStrokeWidth: Float = 0f

    /**
     * No attributes are read on this path, so percentStrokeWidth stays 0 and the given pixel
     * strokeWidth is always used.
     */
    constructor(context: Context, color: Int, strokeWidth: Int) : super(context) {
        this.color = color
        this.strokeWidth = strokeWidth
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
        applyPercentAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.HexagonPercentRelativeLayout
        )

        color = a.getColor(R.styleable.HexagonPercentRelativeLayout_hexColor, ViewUtil.getColor(R.color.cobiWhite))
        strokeWidth = a.getDimensionPixelSize(R.styleable.HexagonPercentRelativeLayout_hexStrokeWidth, DensityUtil.dpToPx(DEFAULT_STROKE_WIDTH_DP.toFloat()))

        // The TypedArray must be recycled after reading; applyPercentAttributes obtains its own.
        a.recycle()
    }

    private fun applyPercentAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.HexagonPercentRelativeLayout
        )

        // With base and pbase both 1, a value of 5% or 5%p resolves to 0.05.
        percentStrokeWidth = a.getFraction(
            /*index: int*/     R.styleable.HexagonPercentRelativeLayout_hexPercentStrokeWidth,
            /*base: int*/      BASE_VALUE,
            /*pbase: int*/     PARENT_BASE_VALUE,
            /*defValue: float*/  UNSPECIFIED
        )

        a.recycle()
    }

    private fun getStrokeWidth(smallestSize: Int): Int {
        return if (percentStrokeWidth > 0) {
            (smallestSize * percentStrokeWidth).toInt()
        } else {
            strokeWidth
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parentView = parent as View

        ViewUtil.runOnViewMeasured(parentView) {
            // The parent's smaller side is the base for a fractional stroke, not this view's own
            // size.
            val size = min(
                parentView.width,
                parentView.height
            )
            val strokeWidth = getStrokeWidth(size)

            // A new drawable is built on every attach and replaces any earlier background.
            background = ShapeDrawable(HexagonShape()).apply {
                paint.style = Paint.Style.STROKE
                paint.pathEffect = HexagonUtil.ROUNDED_PATH_OUTER
                paint.color = color
                paint.strokeWidth = strokeWidth.toFloat()
            }
        }
    }

}
