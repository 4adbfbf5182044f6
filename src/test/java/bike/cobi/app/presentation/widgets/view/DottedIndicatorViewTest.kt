package bike.cobi.app.presentation.widgets.view

import android.app.Application
import android.view.View
import android.view.ViewGroup
import bike.cobi.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DottedIndicatorViewTest {

    /** The view reads its styleable by position: radius at 2, space at 3, the column array at 4. */
    @Test
    fun wrapContentSizeFollowsTheDotAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.dotRadius, "4px")
            .addAttribute(R.attr.dotSpace, "6px")
            .addAttribute(R.attr.dotsInColumns, "@array/rear_light_cloud_connection_dots")
            .build()
        val view = DottedIndicatorView(RuntimeEnvironment.getApplication(), attrs)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val atMost = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)
        view.measure(atMost, atMost)

        // 7 columns, 14 px from centre to centre: 8 + 6 * 14; the tallest column holds 4 dots, no top margins.
        assertEquals(92, view.measuredWidth)
        assertEquals(8 + 3 * 14, view.measuredHeight)
    }
}
