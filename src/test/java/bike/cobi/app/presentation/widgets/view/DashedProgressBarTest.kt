/*
 * Checks DashedProgressBar in two ways. The first is its measured size under wrap_content with no
 * size limit. The second is how many partial dashes its draw pass emits at a given progress. For
 * that test the view is measured and laid out at a fixed 300 px width. partialDashesAt then sets
 * the progress, lets the main looper run for a second, and counts drawLine calls on a recording
 * canvas.
 */
package bike.cobi.app.presentation.widgets.view

import android.app.Application
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import bike.cobi.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashedProgressBarTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun wrapContentUnderAnUnspecifiedSpecTakesTheSizeOfItsDashes() {
        val view = DashedProgressBar(app)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // An UNSPECIFIED spec of size 0 leaves the size to the view itself, so the result comes
        // from the dash dimensions alone.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)

        // one dash with a gap at each end
        val res = app.resources
        assertEquals(res.getDimensionPixelSize(R.dimen.setup_guide_progress_bar_dash_length)
                + 2 * res.getDimensionPixelSize(R.dimen.setup_guide_progress_bar_dash_gap), view.measuredWidth)
        assertEquals(res.getDimensionPixelSize(R.dimen.setup_guide_progress_bar_dash_thickness), view.measuredHeight)
    }

    /** Three dashes: 66 % fills the first and nearly all of the second; 100 % fills all three and no more. */
    @Test
    fun theDashBeingFilledIsDrawnAndNothingPastTheLastDash() {
        val view = DashedProgressBar(app)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setDashCount(3)
        // EXACTLY 300 fixes the width the three dashes share, and AT_MOST 100 lets the height fall
        // to the dash thickness.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        assertEquals(1, partialDashesAt(view, 66f))
        assertEquals(0, partialDashesAt(view, 100f))
    }

    private fun partialDashesAt(view: DashedProgressBar, progress: Float): Int {
        view.setProgress(progress)
        // Advances the main looper's clock by one second, so an animated progress change has
        // finished before the view draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var lines = 0
        // Only drawLine calls are counted and any other drawing is ignored, so the result is the
        // number of lines the view draws.
        view.draw(object : Canvas() {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                lines++
            }
        })
        return lines
    }
}
