/*
 * Decodes raw firmware version bytes as UTF-8 text, keeping trailing NUL characters.
 */
package bike.cobi.domain

object FirmwareVersions {
    @JvmStatic fun of(rawBytes: ByteArray): String {
        return String(rawBytes)
    }
}
