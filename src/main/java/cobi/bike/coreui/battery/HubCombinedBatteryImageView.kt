/*
 * Draws a horizontal battery fill bar over the view's image. onMeasure turns the measured size and
 * padding into the bar's edges and its maximum width. onDraw then stretches a rounded rectangle
 * from the left edge by the stored level's share of that width, red at or below the low threshold
 * and white otherwise. Setting dualBattery requests a new layout so the right margin is
 * recomputed, while setBatteryLevel only stores the level and invalidates.
 */
package cobi.bike.coreui.battery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

class HubCombinedBatteryImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    companion object {
        const val LOW_BATTERY_THRESHOLD = 20
        const val PERCENTAGE_MAX = 100
        const val BATTERY_LEVEL_MARGIN_PERCENTAGE = 20
        const val BATTERY_LEVEL_MARGIN_RIGHT_PERCENTAGE = 17
        const val BATTERY_LEVEL_MARGIN_RIGHT_PERCENTAGE_DUALBATTERY = 32
        const val BATTERY_LEVEL_RADIUS_PERCENTAGE = 7
    }

    private val paint = Paint().apply {
        color = Color.WHITE
    }
    private var batteryLevel = 0
    private var batteryLevelLeft = 0f
    private var batteryLevelTop = 0f
    private var batteryLevelBottom = 0f
    private var batteryLevelRadius = 0f
    private var batteryLevelMaximumWidth = 0

    var dualBattery = false
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Integer math throughout: with a maximum width of 73, a level of 50 gives 73 * 50 / 100 = 36
     * pixels.
     */
    private fun batteryLevelInPixels(percentOfMaximumLevel: Int) = batteryLevelMaximumWidth * percentOfMaximumLevel / PERCENTAGE_MAX

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            val batteryLevelDrawableRight = batteryLevelLeft + batteryLevelInPixels(batteryLevel)
            paint.color = if (batteryLevel <= LOW_BATTERY_THRESHOLD) Color.RED else Color.WHITE

            // The six-argument call resolves to the Canvas extension at the end of
            // PhoneBatteryImageView.kt in this package, which uses one radius for both corner
            // axes.
            drawRoundRect(batteryLevelLeft, batteryLevelTop, batteryLevelDrawableRight, batteryLevelBottom, batteryLevelRadius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val availableWidth = measuredWidth.minus(paddingLeft).minus(paddingRight)
        val availableHeight = measuredHeight.minus(paddingTop).minus(paddingBottom)

        // One margin, 20% of the available height, insets the left, top and bottom edges. For
        // example, an available 100 x 50 gives 10 pixels, and the width then loses those 10 plus
        // 17% (or 32% with dualBattery) of 100, leaving 73 or 58.
        val batteryLevelMarginBottomInPixels = availableHeight * BATTERY_LEVEL_MARGIN_PERCENTAGE / PERCENTAGE_MAX

        batteryLevelMaximumWidth = availableWidth.minus(batteryLevelMarginBottomInPixels).minus((if (dualBattery) BATTERY_LEVEL_MARGIN_RIGHT_PERCENTAGE_DUALBATTERY else BATTERY_LEVEL_MARGIN_RIGHT_PERCENTAGE) * availableWidth / PERCENTAGE_MAX)
        batteryLevelLeft = paddingLeft.toFloat() + batteryLevelMarginBottomInPixels.toFloat()
        batteryLevelTop = paddingTop.toFloat() + batteryLevelMarginBottomInPixels.toFloat()
        batteryLevelBottom = measuredHeight.minus(paddingBottom).minus(batteryLevelMarginBottomInPixels).toFloat()
        // The radius scales with the full measured height, padding included.
        batteryLevelRadius = (BATTERY_LEVEL_RADIUS_PERCENTAGE * measuredHeight).toFloat() / PERCENTAGE_MAX
    }

    fun setBatteryLevel(percentage: Int) {
        batteryLevel = percentage
        invalidate()
    }
}
