/*
 * Draws a vertical battery fill bar over the view's image that rises from a fixed bottom edge. A
 * one-shot pre-draw listener derives the bar's edges and maximum height from the measured size and
 * padding, then replays the stored level. setBatteryLevel turns a percentage into the bar's top
 * edge and paint colour, and onDraw paints the rounded rectangle between those edges. The level
 * starts at 100, so a full bar shows until another value is set.
 */
package cobi.bike.coreui.battery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ImageView

class PhoneBatteryImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {
    private val paint = Paint().apply {
        color = Color.WHITE
    }

    internal var batteryLevelLeft = 0f
    internal var batteryLevelRight = 0f
    internal var batteryLevelBottom = 0f
    private var currentBatteryLevelTop = 0f
    /**
     * Remembered so the pre-draw listener can recompute the top once the real geometry is known.
     */
    private var currentBatteryLevel = DEFAULT_BATTERY_LEVEL
    internal var batteryLevelRadius = 0f
    internal var batteryLevelMaximumHeight = 0

    companion object {
        const val PERCENTAGE_MAX = 100
        const val DEFAULT_BATTERY_LEVEL = PERCENTAGE_MAX
        const val LOW_BATTERY_THRESHOLD = 20
        const val BATTERY_LEVEL_MARGIN_TOP_PERCENTAGE = 20
        const val BATTERY_LEVEL_MARGIN_PERCENTAGE = 27
        const val BATTERY_LEVEL_RADIUS_PERCENTAGE = 7
    }

    init {
        val vto = viewTreeObserver
        // Runs before the first draw, when measured sizes exist. The listener removes itself
        // afterwards, so later size changes do not recompute the geometry.
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                with(this@PhoneBatteryImageView) {
                    val availableWidth = measuredWidth.minus(paddingLeft).minus(paddingRight)
                    val availableHeight = measuredHeight.minus(paddingTop).minus(paddingBottom)

                    // The 27% width margin insets the left, right and bottom edges, and the top
                    // gets 20% of the available height. For example, an available 40 x 100 gives
                    // 10 and 20, so the maximum height is 100 - 10 - 20 = 70.
                    val batteryLevelMarginLeftInPixels = availableWidth * BATTERY_LEVEL_MARGIN_PERCENTAGE / PERCENTAGE_MAX
                    val batteryLevelMarginTopInPixels = availableHeight * BATTERY_LEVEL_MARGIN_TOP_PERCENTAGE / PERCENTAGE_MAX

                    batteryLevelMaximumHeight = availableHeight.minus(batteryLevelMarginLeftInPixels).minus(batteryLevelMarginTopInPixels)

                    batteryLevelRadius = (BATTERY_LEVEL_RADIUS_PERCENTAGE * measuredWidth).toFloat() / PERCENTAGE_MAX
                    batteryLevelLeft = paddingLeft.toFloat() + batteryLevelMarginLeftInPixels.toFloat()
                    batteryLevelRight = measuredWidth.minus(paddingRight).minus(batteryLevelMarginLeftInPixels).toFloat()
                    batteryLevelBottom = measuredHeight.minus(paddingBottom).minus(batteryLevelMarginLeftInPixels).toFloat()

                    // Reapplies any level set before the first draw. That earlier top was
                    // computed from zero geometry.
                    setBatteryLevel(currentBatteryLevel)
                }

                // The observer captured in init may no longer be alive, in which case the view's
                // current observer is used for removal instead.
                if (vto.isAlive) {
                    vto.removeOnPreDrawListener(this)
                } else {
                    viewTreeObserver.removeOnPreDrawListener(this)
                }

                // Returning true lets the pending draw go ahead.
                return true
            }
        })
    }

    private fun batteryLevelInPixels(percentOfMaximumLevel: Int) = batteryLevelMaximumHeight * percentOfMaximumLevel / PERCENTAGE_MAX

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(batteryLevelLeft, currentBatteryLevelTop, batteryLevelRight, batteryLevelBottom, batteryLevelRadius, paint)
    }

    fun setBatteryLevel(percentage: Int) {
        currentBatteryLevel = percentage
        // With bottom 90 and maximum height 70, a level of 50% puts the top at 90 - 70 * 50 / 100
        // = 55. A level at or below 20 also turns the paint red.
        currentBatteryLevelTop = batteryLevelBottom - batteryLevelInPixels(percentage)
        paint.color = if (percentage <= LOW_BATTERY_THRESHOLD) Color.RED else Color.WHITE
        invalidate()
    }
}

/**
 * Draws a rounded rectangle using the same corner radius on both axes.
 */
fun Canvas.drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Float, paint: Paint) {
    // Builds a RectF from the four edges and passes the single radius as both the x and y corner
    // radius.
    drawRoundRect(RectF(left, top, right, bottom), radius, radius, paint)
}
