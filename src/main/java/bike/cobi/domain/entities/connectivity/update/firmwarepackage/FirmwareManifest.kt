/*
 * Gson-mapped shape of manifest.json: package version, module-number prefixes, and the soc and mcu
 * image entries.
 */
package bike.cobi.domain.entities.connectivity.update.firmwarepackage

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class FirmwareManifest(
    @SerializedName("package")
    val packageVersion: String,
    @SerializedName("module_numbers")
    val moduleNumbers: List<String>,
    @JvmField
    val soc: NRFUpdate,
    @JvmField
    val mcu: MCUUpdate
)
