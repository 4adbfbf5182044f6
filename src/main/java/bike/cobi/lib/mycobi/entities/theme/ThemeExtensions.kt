/*
 * Converts Gson theme models into domain theme objects. Each bundle maps its themes and passes its
 * own id down as their bundleId.
 */
package bike.cobi.lib.mycobi.entities.theme

import android.graphics.Color

import bike.cobi.lib.logger.Log

import java.util.Date

/**
 * Color.parseColor throws on a malformed color string, so one bad color aborts the whole bundle
 * conversion; a null logo becomes an empty URL.
 */
fun Theme.toDomainTheme(bundleId: String): bike.cobi.domain.entities.theming.Theme {
    Log.d(
        Theme::class.java.simpleName,
        "parsing theme with basecolor $baseColor"
    )
    return bike.cobi.domain.entities.theming.Theme(
        id = id,
        name = name,
        bundleId = bundleId,
        baseColor = Color.parseColor(baseColor),
        accentColor = Color.parseColor(accentColor),
        backgroundColor = Color.parseColor(backgroundColor),
        logoUrl = logo ?: "",
        logoFetchDate = Date()
    )
}

/**
 * Each theme gets this bundle's id as bundleId; logoFetchDate is conversion time.
 */
fun ThemeBundle.toDomainThemeBundle(): bike.cobi.domain.entities.theming.ThemeBundle {
    return bike.cobi.domain.entities.theming.ThemeBundle(
        id = id,
        name = name,
        authorId = authorId,
        themes = themes.map { it.toDomainTheme(id) },
        logoUrl = logo,
        logoFetchDate = Date()
    )
}
