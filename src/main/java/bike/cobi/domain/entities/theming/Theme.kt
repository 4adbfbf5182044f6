package bike.cobi.domain.entities.theming

import android.support.annotation.ColorInt
import bike.cobi.domain.time.toUtilDate
import java.util.Date
import java.util.UUID
import org.threeten.bp.ZonedDateTime

/**
 * A theme can be seen as a COBI "Skin".
 *
 * @param id The theme id
 * @param name The theme name
 * @param bundleId The bundle this theme belongs to
 * @param baseColor
 * @param accentColor
 * @param backgroundColor
 * @param logoUrl A logo url
 * @param logoSvgString The svg string of the logo
 * @param logoFetchDate The fetch date of the logo
 **/
data class Theme (
     val id: String = UUID.randomUUID().toString(),

     val name: String = "",

     val bundleId: String = UUID.randomUUID().toString(),

     @ColorInt
     val baseColor: Int = 0xFF,
     @ColorInt
     val accentColor: Int = 0xFF,
     @ColorInt
     val backgroundColor: Int = 0xFF,

     val logoUrl: String = "",
     val logoSvgString: String = "",
     val logoFetchDate: Date = ZonedDateTime.now().toUtilDate()
) {
    /**
     * True only when the SVG text is non-empty; a logoUrl on its own does not count, so a theme
     * with a url but no fetched SVG, or built with defaults, reports no logo.
     */
    val hasLogo: Boolean
        get() = logoSvgString.length > 0
}
