/*
 * Maps a domain Theme onto the protocol spec Theme, converting each colour int through ColorUtil.
 */
@file:JvmName("ThemeKt")

package bike.cobi.domain.entities.theming

import bike.cobi.domain.spec.protocol.types.structs.Theme as CobiSpecTheme
import bike.cobi.domain.utils.ColorUtil

fun Theme.toCobiSpecTheme(): CobiSpecTheme {
    // Logo SVG text and fetch date are not passed on.
    return CobiSpecTheme(
            ColorUtil.rgbIntToStruct(baseColor),
            id,
            bundleId,
            name,
            ColorUtil.rgbIntToStruct(accentColor),
            ColorUtil.rgbIntToStruct(backgroundColor),
            logoUrl
    )
}
