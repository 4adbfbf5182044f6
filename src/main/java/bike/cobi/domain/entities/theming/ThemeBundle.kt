/*
 * Groups themes with an author and optional logo; ids default to random UUIDs, fetch date to now.
 */
package bike.cobi.domain.entities.theming

import bike.cobi.domain.time.toUtilDate
import java.util.Date
import java.util.UUID
import org.threeten.bp.ZonedDateTime

data class ThemeBundle (
     val id: String = UUID.randomUUID().toString(),
     val name: String = "",
     val authorId: String = UUID.randomUUID().toString(),
     val themes: List<Theme> = emptyList(),
     val logoUrl: String = "",
     val logoSVGString: String = "",
     val logoFetchDate: Date = ZonedDateTime.now().toUtilDate()
) {
    fun hasLogo(): Boolean {
        // Logo counts as present whenever SVG text is non-empty, regardless of logoUrl.
        return logoSVGString.length != 0
    }
}
