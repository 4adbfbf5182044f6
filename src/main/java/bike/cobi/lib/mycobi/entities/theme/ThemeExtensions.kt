package bike.cobi.lib.mycobi.entities.theme

import android.graphics.Color

import bike.cobi.lib.logger.Log

import java.util.Date

/**
 * Color.parseColor throws IllegalArgumentException on a malformed colour, so one bad colour fails
 * the whole conversion.
 */
fun Theme.toDomainTheme(bundleId: String): bike.cobi.domain.entities.theming.Theme {
    Log.d(
        Theme::class.java.simpleName,
        "parsing theme with basecolor $baseColor"
    )
    return bike.cobi.domain.entities.theming.Theme(
        id = id,
        name = name,
        baseColorBundle = bundleId,
        baseColor = Color.parseColor(baseColor),
        accentColor = Color.parseColor(accentColor),
        backgroundColor = Color.parseColor(backgroundColor),
        source = logo ?: "",
        shareText = "",
        creationDate = Date()
    )
}

/**
 * Each theme gets this bundle's id as baseColorBundle; creationDate is conversion time.
 */
fun ThemeBundle.toDomainThemeBundle(): bike.cobi.domain.entities.theming.ThemeBundle {
    return bike.cobi.domain.entities.theming.ThemeBundle(
        id = id,
        name = name,
        authorID = authorId,
        colors = themes.map { it.toDomainTheme(id) },
        source = logo,
        shareText = "",
        creationDate = Date()
    )
}
