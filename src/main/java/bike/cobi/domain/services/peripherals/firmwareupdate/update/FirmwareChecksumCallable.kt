package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.utils.ByteConverter
import java.security.MessageDigest
import java.util.concurrent.Callable

/**
 * True when the MD5 digest of the downloaded firmware matches the checksum the server gave, ignoring case.
 */
internal class FirmwareChecksumCallable(private val rawData: ByteArray, private val checksum: String) : Callable<Boolean> {

    override fun call(): Boolean {
        val digest = MessageDigest.getInstance("MD5").digest(rawData)
        return ByteConverter.bytesToHexNoSpaces(digest).equals(checksum, ignoreCase = true)
    }
}
