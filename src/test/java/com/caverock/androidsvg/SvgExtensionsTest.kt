/*
 * Checks the SVG fill, stroke and display setters by rendering into a canvas that, instead of
 * drawing, records the style and colour of each paint passed to drawPath.
 */
package com.caverock.androidsvg

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SvgExtensionsTest {

    /** The paints the renderer draws shapes with, in drawing order. */
    private fun paints(svg: SVG): List<Pair<Paint.Style, Int>> {
        val colours = mutableListOf<Pair<Paint.Style, Int>>()
        // The bitmap matches the document's 20 by 10 size; only drawPath is overridden, so other
        // canvas calls draw normally and are not recorded.
        svg.renderToCanvas(object : Canvas(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, paint: Paint) {
                colours += paint.style to paint.color
            }
        })
        return colours
    }

    @Test
    fun fillStrokeAndDisplayChangeTheRenderedElements() {
        val svg = SVG.getFromString("""
            <svg xmlns="http://www.w3.org/2000/svg" width="20" height="10">
              <rect id="left" x="0" y="0" width="10" height="10" fill="#ff0000"/>
              <rect id="right" x="10" y="0" width="10" height="10" fill="#ff0000"/>
            </svg>
        """.trimIndent())

        svg.setFill("left", Color.BLUE)
        svg.setDisplay("right", false)
        svg.setStroke("left", Color.GREEN)
        svg.setStroke("unknown", Color.GREEN)

        // Left is drawn twice, filled blue and then stroked green; right is hidden and adds
        // nothing; the stroke on an unknown id changes nothing.
        assertEquals(listOf(Paint.Style.FILL to Color.BLUE, Paint.Style.STROKE to Color.GREEN), paints(svg))
    }
}
