/*
 * Fills three existing rows of a layout with one clickable circle view per theme, taking themes
 * from the end of the list: the bottom row gets the last two, the middle row the three before
 * them, and the top row the two before those. Each layoutColors call builds a helper and lays out
 * at once, appending views. Weighted spaces separate the circles, and at most seven themes are
 * shown.
 */
package bike.cobi.app.presentation.widgets.view

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import bike.cobi.app.R
import bike.cobi.app.presentation.toViewVisibility
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.lib.logger.Log
import kotlin.jvm.JvmStatic

class ColorPickerLayoutHelper private constructor(target: LinearLayout,
                                                  private val themes: List<Theme>,
                                                  private val clickHandler: View.OnClickListener,
                                                  private val viewAddedListener: ((ThemeTwoColoredCircleView, Theme) -> Unit)?) {
    private val topRowLayout: LinearLayout = target.findViewById(R.id.setup_bike_color_layout_top)
    private val middleRowLayout: LinearLayout = target.findViewById(R.id.setup_bike_color_layout_center)
    private val bottomRowLayout: LinearLayout = target.findViewById(R.id.setup_bike_color_layout_bottom)

    private fun applyNow() {
        val size = themes.size
        // Uses integer division: 0 to 2 themes give 2/2 = 1 row, 3 to 5 themes give (2+3)/2 = 2
        // rows, and more give (2+3+2)/2 = 3 rows. The checks below compare this with the bottom
        // count (2) and the center count (3).
        val rows = when {
            size <= ROW_CIRCLE_COUNT_BOTTOM -> ROW_CIRCLE_COUNT_BOTTOM / ROW_CIRCLE_COUNT_BOTTOM
            size <= CIRCLE_COUNT_BOTTOM_AND_MIDDLE -> (ROW_CIRCLE_COUNT_BOTTOM + ROW_CIRCLE_COUNT_CENTER) / ROW_CIRCLE_COUNT_BOTTOM
            else -> (ROW_CIRCLE_COUNT_BOTTOM + ROW_CIRCLE_COUNT_CENTER + ROW_CIRCLE_COUNT_TOP) / ROW_CIRCLE_COUNT_BOTTOM
        }

        // Each slice is cut from the reversed list and reversed back, which keeps the original
        // order within a row. With 4 themes, the bottom row gets themes 2 and 3 and the middle row
        // gets themes 0 and 1. With 8 themes, theme 0 falls past reversed index 7 and is dropped.
        themes.asReversed().let { reversedThemes ->
            handleRow(bottomRowLayout, true, reversedThemes.subList(0, reversedThemes.safeEndIndex(ROW_CIRCLE_COUNT_BOTTOM)).asReversed())
            // The middle slice starts at index 2 only when there are at least 3 themes, and the
            // top slice starts at index 5 only when there are at least 6, so neither start goes
            // out of bounds.
            if (rows >= ROW_CIRCLE_COUNT_BOTTOM) {
                handleRow(middleRowLayout, false, (reversedThemes.subList(ROW_CIRCLE_COUNT_BOTTOM, reversedThemes.safeEndIndex(CIRCLE_COUNT_BOTTOM_AND_MIDDLE))).asReversed())
            }
            if (rows >= ROW_CIRCLE_COUNT_CENTER) {
                handleRow(topRowLayout, true, (reversedThemes.subList(CIRCLE_COUNT_BOTTOM_AND_MIDDLE, reversedThemes.safeEndIndex(ROW_CIRCLE_COUNT_BOTTOM + CIRCLE_COUNT_BOTTOM_AND_MIDDLE))).asReversed())
            }
        }

        if (size > MAX_CIRCLE_COUNT) {
            Log.e(ColorPickerLayoutHelper::class.java.simpleName,
                    "There are too many themes to show (got $size, can only show $MAX_CIRCLE_COUNT). Some themes will not be shown in the picker!")
        }
    }

    /**
     * Sets the row visible and puts spaces between circles. With edge spaces, each circle gets its
     * own pair, so 2 circles give space, circle, space, space, circle, space. Without edge spaces,
     * the outermost spaces are left out, and a single circle gets none.
     */
    private fun handleRow(target: LinearLayout, hasSpaceOnEdges: Boolean, sublist: List<Theme>) {
        target.visibility = true.toViewVisibility()
        sublist.forEachIndexed { index, theme ->
            val spaceBefore = !(index == 0 && !hasSpaceOnEdges)
            val spaceAfter = !(index == sublist.lastIndex && !hasSpaceOnEdges)
            if (spaceBefore) target.putSpace()
            target.putTheme(theme)
            if (spaceAfter) target.putSpace()
        }
    }

    /**
     * The space has zero size and weight 1, so all spaces in a row share the leftover width
     * equally.
     */
    private fun LinearLayout.putSpace() {
        val space = Space(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                weight = 1.0f
            }
        }
        this.addView(space)
    }

    private fun LinearLayout.putTheme(theme: Theme) {
        ThemeTwoColoredCircleView(context, theme).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOnClickListener(clickHandler)
            this@putTheme.addView(this)
            // The callback runs only after the view has been attached to its row.
            viewAddedListener?.invoke(this, theme)
        }
    }

    /**
     * Clamps a subList end to the list size so that short lists do not throw.
     */
    private fun <T>List<T>.safeEndIndex(endExclusive: Int) = Math.min(this.size, endExclusive)

    companion object {
        /**
         * @param target The target layout where the theme color picker should be laid out into.
         * @param themes The themes that should be shown as theme color picker circles. The amount of
         * themes determines the layout of the circles. Currently, it will only support up to
         * [MAX_CIRCLE_COUNT] circles, any new ones that pop up will be ignored.
         * @param clickHandler The click handler that should be attached to the selectable theme
         * circles.
         * @param viewAddedListener Callback that provides an initialized circle view after it's created.
         */
        @JvmStatic
        fun layoutColors(target: LinearLayout,
                         themes: List<Theme>,
                         clickHandler: View.OnClickListener,
                         viewAddedListener: ((ThemeTwoColoredCircleView, Theme) -> Unit)?) =
                ColorPickerLayoutHelper(target, themes, clickHandler, viewAddedListener).applyNow()
    }
}
