/*
 * Builds a domain ThemeBundle from a stored bundle row plus the theme rows the caller has loaded
 * for it.
 */
@file:JvmName("ThemeBundleDtoKt")

package bike.cobi.pluginpersistence.entities

import bike.cobi.domain.entities.theming.ThemeBundle

import java.util.Date

/**
 * Each theme DTO is converted in list order, and the stored millisecond timestamp becomes a Date.
 */
fun ThemeBundleDto.toDomainThemeBundle(themeDtos: List<ThemeDto>): ThemeBundle {
    return ThemeBundle(
        id = id,
        name = name,
        authorId = authorId,
        themes = themeDtos.map { dto -> dto.toDomainTheme() },
        logoUrl = logoUrl,
        logoSVGString = logoSVG,
        logoFetchDate = Date(logoFetchTimestamp)
    )
}
