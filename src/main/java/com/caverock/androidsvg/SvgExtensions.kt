package com.caverock.androidsvg

/*
 * The app's own extensions on the library's SVG tree. This file sits in the library's package
 * because SVG's element lookup and its styles are package-private. Each setter changes the style
 * of the element with the given id (unknown ids are ignored); the change shows on the next render.
 */

private fun SVG.styleOf(id: String): SVG.Style? {
    val element = getElementById(id) ?: return null
    return element.style ?: SVG.Style().also { element.style = it }
}

fun SVG.setFill(id: String, color: Int) {
    styleOf(id)?.apply {
        fill = SVG.Colour(color)
        specifiedFlags = specifiedFlags or SVG.SPECIFIED_FILL
    }
}

fun SVG.setStroke(id: String, color: Int) {
    styleOf(id)?.apply {
        stroke = SVG.Colour(color)
        specifiedFlags = specifiedFlags or SVG.SPECIFIED_STROKE
    }
}

fun SVG.setDisplay(id: String, display: Boolean) {
    styleOf(id)?.apply {
        this.display = display
        specifiedFlags = specifiedFlags or SVG.SPECIFIED_DISPLAY
    }
}
