@file:JvmName("ColorPickerLayoutHelperKt")

package bike.cobi.app.presentation.widgets.view

/**
 * The maximum amount of color circles the theme color picker will handle.
 */
internal const val MAX_CIRCLE_COUNT = 7

/**
 * The amount of circles in the bottom row.
 */
internal const val ROW_CIRCLE_COUNT_BOTTOM = 2

/**
 * The amount of circles in the top row.
 */
internal const val ROW_CIRCLE_COUNT_TOP = 2

/**
 * The amount of circles in the center row.
 */
internal const val ROW_CIRCLE_COUNT_CENTER = MAX_CIRCLE_COUNT - (ROW_CIRCLE_COUNT_BOTTOM + ROW_CIRCLE_COUNT_TOP)

/**
 * The amount of circles in the center and bottom row.
 */
internal const val CIRCLE_COUNT_BOTTOM_AND_MIDDLE = ROW_CIRCLE_COUNT_BOTTOM + ROW_CIRCLE_COUNT_CENTER
