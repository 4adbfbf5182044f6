/*
 * Describes one update by its version, path and format; path is exposed as a plain Java field.
 */
package bike.cobi.domain.entities.connectivity.update.firmwarepackage

import kotlin.jvm.JvmField

data class NRFUpdate(val version:String, @JvmField val path:String, val format: Format)
