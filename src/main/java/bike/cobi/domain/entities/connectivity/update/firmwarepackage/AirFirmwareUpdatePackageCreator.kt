/*
 * Reads manifest.json from a firmware folder, parses it with JsonConverter into a
 * FirmwareManifest, and resolves the soc and mcu paths against that folder. The resulting
 * NrfUpdatePackage instances are bundled with the manifest's module numbers as an
 * AirFirmwareUpdatePackage.
 */
package bike.cobi.domain.entities.connectivity.update.firmwarepackage

import bike.cobi.Mockable
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.utils.JsonConverter

import java.io.File

import javax.inject.Inject

@Mockable
open class AirFirmwareUpdatePackageCreator @Inject constructor(
    private val filePlugin:      IFilePlugin,
    private val jsonConverter:   JsonConverter
) {

    fun createFrom(folder: File): AirFirmwareUpdatePackage? {
        val data = filePlugin.readStringFromFile(filePlugin.getFile(folder, FIRMWARE_MANIFEST_FILENAME))
        // A missing or empty manifest yields null before any parsing is attempted.
        if (data.isNullOrEmpty()) return null
        val firmwareManifest = jsonConverter.jsonToObject(data, FirmwareManifest::class.java)

        val nrfPackage = NrfUpdatePackage(filePlugin.getFile(folder, firmwareManifest.soc.path))
        // When the mcu format is absent, the else branch reuses the soc image for the main chip.
        val mainUpdatePackage = when (firmwareManifest.mcu.format) {
            Format.NRF -> NrfUpdatePackage(filePlugin.getFile(folder, firmwareManifest.mcu.path))
            // A Pro hub's main chip image, compressed where the manifest lists one
            Format.COBI_PRO -> NrfUpdatePackage(filePlugin.getFile(folder, firmwareManifest.mcu.compressed?.path ?: firmwareManifest.mcu.uncompressed!!.path))
            else -> NrfUpdatePackage(filePlugin.getFile(folder, firmwareManifest.soc.path))
        }

        // The module numbers become the prefixes that isApplicableToSerialNumber checks.
        return AirFirmwareUpdatePackage(
            serialNumberPrefixes = firmwareManifest.moduleNumbers,
            bleChipUpdatePackage = nrfPackage,
            mainChipUpdatePackage = mainUpdatePackage
        )
    }
}
