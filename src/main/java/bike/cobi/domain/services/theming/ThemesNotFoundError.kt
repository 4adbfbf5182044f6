/*
 * Thrown when no themes exist for a bundle and author; both ids default to random UUIDs and appear
 * in the message.
 */
package bike.cobi.domain.services.theming

import java.util.UUID

data class ThemesNotFoundError(
    private val themeBundleId: String = UUID.randomUUID().toString(),
    private val authorId: String = UUID.randomUUID().toString()
) : RuntimeException("No themes found for themeBundleId: $themeBundleId and authorId: $authorId")
