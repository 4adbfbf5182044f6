/*
 * Manifest entry for the main-chip image; NRF reads path, COBI_PRO prefers compressed over
 * uncompressed.
 */
package bike.cobi.domain.entities.connectivity.update.firmwarepackage

import kotlin.jvm.JvmField

data class MCUUpdate(
    val version: String,
    val format: Format?,
    val path: String? = null,
    @JvmField
    val compressed: Compressed? = null,
    @JvmField
    val uncompressed: Uncompressed? = null
) {
    data class Compressed(val path: String)
    data class Uncompressed(val path: String)
}
