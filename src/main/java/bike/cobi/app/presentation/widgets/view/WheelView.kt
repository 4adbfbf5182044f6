package bike.cobi.app.presentation.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Scroller
import bike.cobi.app.presentation.widgets.drawable.HexagonSegmentDrawable
import java.lang.ref.WeakReference

/**
 * View that displays a wheel of items to select from
 */
class WheelView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
        GestureDetector.OnGestureListener, View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, this)
    private val hexagon: HexagonSegmentDrawable
    private val scroller = Scroller(context)

    var listener: WeakReference<WheelListener>? = null

    /**
     * Rounding can reach childCount, so the modulo wraps it to 0: viewPosition 4.7 with 5 children
     * gives 0. Empty wheels report -1.
     */
    var visibleIndex: Int
        get() = if (childCount == 0) NO_POSITION else Math.round(viewPosition) % childCount
        set(position) = updatePosition(position.toFloat())

    /**
     * Current position of the wheel.
     */
    private var position: Float = 0f

    /**
     * Position of the wheel at the start of a scroll gesture.
     */
    private var scrollStart: Float = 0f

    /**
     * Is the user currently scrolling the wheel.
     */
    private var scrolling: Boolean = false

    /**
     * View was measured and has it's dimensions.
     */
    private var isViewMeasured: Boolean = false

    /**
     * Change the position.
     */
    private fun updatePosition(pos: Float) {
        // Setting a position on an empty wheel is ignored. Listeners hear only of changes to the
        // rounded index, not of every fractional move.
        if ((pos == position && scroller.isFinished) || childCount == 0) return

        val oldSelected = visibleIndex
        position = pos
        if (oldSelected != visibleIndex) {
            listener?.get()?.onWheelItemSelected(visibleIndex)
        }

        postInvalidateOnAnimation()
    }

    /**
     * Get position of current view.
     */
    private val viewPosition: Float
        get() {
            // Position is unbounded; this wraps it into [0, childCount). Example: -0.3 with 5
            // children is 4.7.
            var position = this.position % childCount
            if (position < 0) {
                position += childCount
            }
            return position
        }

    /**
     * Initialize child.
     * This places it in correct position and applies rotation.
     */
    private fun initChildRotationPivot(child: View) {
        // Same point the hexagon rotates around in onDraw, so circles turn about the wheel's
        // center.
        child.pivotX = hexagon.radius.toFloat()
        child.pivotY = height * DEFAULT_VERTICAL_PIVOT
    }

    /**
     * Perform a fling to next.
     */
    fun flingDown() {
        Log.d(TAG, "Fling DOWN")
        scrolling = false

        // scroller starts from current position
        val currY = (position * FLING_FACTOR).toInt()
        flingY(scroller, currY, FLING_VELOCITY)
        // fling to next index
        val finalY = Math.round(position - 1)
        // Scroller works in integers, so positions are scaled by 1000. From 2.4 this targets
        // round(1.4) = 1, that is 1000.
        scroller.finalY = finalY * FLING_FACTOR

        // perform fling to next index
        postInvalidateOnAnimation()
    }

    /**
     * Perform a fling to previous.
     */
    fun flingUp() {
        Log.d(TAG, "Fling UP")
        scrolling = false

        // scroller starts from current position
        val currY = (position * FLING_FACTOR).toInt()
        flingY(scroller, currY, -FLING_VELOCITY)
        // fling to previous index
        val finalY = Math.round(position + 1)
        scroller.finalY = finalY * FLING_FACTOR

        // perform fling to previous index
        postInvalidateOnAnimation()
    }

    /**
     * Fling to closest position.
     */
    private fun flingToClosest() {
        Log.d(TAG, "Fling to closest")
        scrolling = false

        // scroller starts from current position
        val currY = (position * FLING_FACTOR).toInt()
        flingY(scroller, currY, FLING_VELOCITY)

        // finalize fling to closest rounded value
        val sign = Math.signum(position - scrollStart)
        // Snaps onward in the drag direction: start 2.0, now 2.2 gives round(2.7) = 3. Without
        // movement it rounds to the nearest item.
        val finalYRounded = Math.round(position + sign / 2)
        scroller.finalY = finalYRounded * FLING_FACTOR

        // perform fling
        postInvalidateOnAnimation()
    }

    /**
     * Convenience function to perform scroll Y fling with zero X.
     */
    private fun flingY(scroller: Scroller, currY: Int, velocityY: Int) {
        // Unbounded limits keep the scroller from clamping; the target is set afterwards through
        // finalY.
        scroller.fling(FLING_START_X, // int startX
                currY, // int startY
                FLING_VELOCITY_X, // int velocityX
                velocityY, // int velocityY
                Int.MIN_VALUE, // int minX
                Int.MAX_VALUE, // int maxX
                Int.MIN_VALUE, // int minY
                Int.MAX_VALUE) // int maxY
    }

    override fun onDown(e: MotionEvent): Boolean {
        // stop fling
        scroller.abortAnimation()

        scrolling = true
        scrollStart = position
        // Returning true lets GestureDetector deliver the rest of the gesture.
        return true
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        flingToClosest()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // ignore
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (scrolling) {
            // Dragging one full view height moves one item.
            updatePosition(position + distanceY / height)
            if (Math.abs(position - scrollStart) > SCROLL_THRESHOLD) {
                // Past 0.2 of an item the wheel snaps on its own; scrolling becomes false, so the
                // rest of this gesture is ignored.
                flingToClosest()
            }
        }
        return scrolling
    }

    override fun onShowPress(e: MotionEvent) {
        // ignore
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return callOnClick()
    }

    override fun onSetAlpha(alpha: Int): Boolean {
        invalidate()
        return true
    }

    override fun isOpaque(): Boolean {
        return false
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!gestureDetector.onTouchEvent(event)) {
            if (event.action == MotionEvent.ACTION_UP) {
                val currY = (position * FLING_FACTOR).toInt()
                flingY(scroller, currY, FLING_VELOCITY)

                // Rounds the target to a whole item so the wheel never rests between two circles.
                val finalYRounded = Math.round(scroller.finalY / FLING_FACTOR.toFloat())
                scroller.finalY = finalYRounded * FLING_FACTOR

                // perform fling
                postInvalidateOnAnimation()
            } else {
                return false
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // Position view
        if (!scroller.isFinished && scroller.computeScrollOffset()) {
            // Each frame takes the scroller's next value; the invalidate posted from
            // updatePosition requests the following frame.
            updatePosition(scroller.currY / FLING_FACTOR.toFloat())
        }

        // Position background hexagon
        canvas.save()

        // Rotates about the wheel center, 60 degrees per item, then moves back by the radius so
        // the hexagon is centered on that point.
        canvas.translate(hexagon.radius.toFloat(), height * DEFAULT_VERTICAL_PIVOT)
        canvas.rotate(position * CHILD_ROTATION + 43.0f)
        canvas.translate(-hexagon.radius.toFloat(), -hexagon.radius.toFloat())
        hexagon.draw(canvas)

        canvas.restore()

        // Position circles
        val currentViewPosition = viewPosition

        for (i in 0..childCount - 1) {
            val child = getChildAt(i)

            var posDiff = Math.abs(currentViewPosition - i)
            // Distance wraps around the ends: with 6 children at 5.8, child 0 is 0.2 away, not
            // 5.8.
            if (posDiff > childCount - ITEM_VISIBILITY_THRESHOLD) {
                // take out of bounds into account
                posDiff = childCount - posDiff
            }

            if (posDiff > ITEM_VISIBILITY_THRESHOLD) {
                child.visibility = View.INVISIBLE
            } else {
                child.visibility = View.VISIBLE
                // Fraction of an item times 60, folded into (-30, 30]: position 2.8 gives 48, then
                // -12 degrees.
                var rotation = (currentViewPosition * 1) % 1 * CHILD_ROTATION
                if (rotation > ITEM_ROTATION_THRESHOLD) {
                    rotation -= CHILD_ROTATION
                }
                child.rotation = rotation

                // Fades from 1 at the center to 0 at half an item away; multiplied by the wheel's
                // own alpha.
                val alpha = 1 - posDiff * 2
                child.alpha = alpha * getAlpha()
            }
        }
    }

    fun addListener(listener: WheelListener) {
        // Weak reference, so the wheel does not keep the listener alive; this replaces any earlier
        // listener.
        this.listener = WeakReference(listener)
    }

    init {
        isViewMeasured = height > 0

        // set up wheel view properties
        setWillNotDraw(false)
        setOnTouchListener(this)

        // fetch required resources
        val screenWidth = resources.displayMetrics.widthPixels
        val hexagonSize = (screenWidth * WHEEL_RADIUS_RATIO_TO_SCREEN_WIDTH).toInt()

        // create wheel background
        hexagon = HexagonSegmentDrawable(HexagonSegmentDrawable.Segment.FULL, screenWidth)
        hexagon.color = Color.WHITE
        hexagon.radius = hexagonSize
        hexagon.pivot = PointF(HEXAGON_PIVOT_XY, HEXAGON_PIVOT_XY)
        // Square bounds twice the radius hold the whole hexagon.
        hexagon.bounds = Rect(HEXAGON_LEFT_BOUND, HEXAGON_TOP_BOUND, 2 * hexagonSize, 2 * hexagonSize)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)

        // The pivot depends on height, so before layout it is set on the first pre-draw; the
        // listener removes itself to run once.
        if (isViewMeasured) {
            initChildRotationPivot(child)
        } else {
            val youngSelf = this
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    youngSelf.viewTreeObserver.removeOnPreDrawListener(this)
                    initChildRotationPivot(child)
                    return true
                }
            })
        }
    }

    interface WheelListener {
        fun onWheelItemSelected(index: Int)
    }

    companion object {
        /**
         * Tag used for logging.
         */
        private val TAG = WheelView::class.java.simpleName

        private val NO_POSITION = -1

        /**
         * Represents vertical pivot point in percentage.
         */
        private val DEFAULT_VERTICAL_PIVOT = 0.55f

        /**
         * Angle between two circles.
         */
        private val CHILD_ROTATION = 60.0f

        /**
         * Initial rotation offset of the first item.
         */
        private val ITEM_INIT_ROTATION = 60

        /**
         * If the rotation of any circle is larger than this value, subtract the angle between two circles.
         */
        private val ITEM_ROTATION_THRESHOLD = 30

        /**
         * Maximum visibility factor - view is considered invisible if it's after this treshold.
         */
        private val ITEM_VISIBILITY_THRESHOLD = 0.5f

        /**
         * Scroll distance after which the wheel flings to the closest item.
         */
        private val SCROLL_THRESHOLD = 0.2f

        /**
         * Ratio between hexagon radius and device width.
         */
        private val WHEEL_RADIUS_RATIO_TO_SCREEN_WIDTH = 0.87f

        /**
         * Scale between the wheel position and the scroller's integer units.
         */
        private val FLING_FACTOR = 1000

        private val FLING_VELOCITY = 2000

        private val FLING_START_X = 0

        private val FLING_VELOCITY_X = 0

        private val HEXAGON_PIVOT_XY = 0.5f

        private val HEXAGON_LEFT_BOUND = 0

        private val HEXAGON_TOP_BOUND = 0

        private val SUPER_FLING = false
    }
}
