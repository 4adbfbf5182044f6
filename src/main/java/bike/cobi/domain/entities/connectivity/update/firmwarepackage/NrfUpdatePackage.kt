/*
 * Wraps one zip file as a value that is compared and hashed by that file.
 */
package bike.cobi.domain.entities.connectivity.update.firmwarepackage

import java.io.File

data class NrfUpdatePackage(
        val zipFile: File
)
