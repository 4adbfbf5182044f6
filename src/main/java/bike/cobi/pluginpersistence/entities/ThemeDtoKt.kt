/*
 * Converts between the theme table row and the domain Theme in both directions, so each field
 * survives a round trip.
 */
@file:JvmName("ThemeDtoKt")

package bike.cobi.pluginpersistence.entities

import bike.cobi.domain.entities.theming.Theme

import java.util.Date

/**
 * Dates are stored as epoch milliseconds: a stored 0 becomes Date(0), and Theme.toDto turns it
 * back into 0 through logoFetchDate.time.
 */
fun ThemeDto.toDomainTheme(): Theme {
    return Theme(
        id = id,
        name = name,
        bundleId = bundleId,
        baseColor = baseColor,
        accentColor = accentColor,
        backgroundColor = backgroundColor,
        logoUrl = logoUrl,
        logoSvgString = logoSVG,
        logoFetchDate = Date(logoFetchTimestamp)
    )
}


/**
 * The bundleId argument defaults to the theme's own value but lets callers store the theme under a
 * different bundle, for example one being saved alongside it.
 */
fun Theme.toDto(bundleId: String = this.bundleId): ThemeDto {
    return ThemeDto(
        id = id,
        bundleId = bundleId,
        name = name,
        logoUrl = logoUrl,
        logoSVG = logoSvgString,
        logoFetchTimestamp = logoFetchDate.time,
        baseColor = baseColor,
        accentColor = accentColor,
        backgroundColor = backgroundColor
    )
}
