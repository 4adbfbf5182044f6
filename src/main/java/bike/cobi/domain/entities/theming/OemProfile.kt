/*
 * Holds two identifiers, each defaulting to a new random UUID string.
 */
package bike.cobi.domain.entities.theming

import java.util.UUID

data class OemProfile(
        val customOemId: String = UUID.randomUUID().toString(),
        val id: String = UUID.randomUUID().toString()
)
