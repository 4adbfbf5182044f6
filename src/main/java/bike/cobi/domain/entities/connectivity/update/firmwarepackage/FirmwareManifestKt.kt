/*
 * Name of the manifest file the package creator reads from each firmware folder.
 */
@file:JvmName("FirmwareManifestKt")

package bike.cobi.domain.entities.connectivity.update.firmwarepackage

const val FIRMWARE_MANIFEST_FILENAME = "manifest.json"
