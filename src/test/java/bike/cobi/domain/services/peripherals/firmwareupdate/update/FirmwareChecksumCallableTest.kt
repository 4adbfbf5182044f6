/*
 * Checks FirmwareChecksumCallable's MD5 comparison. A matching checksum in upper-case hex passes.
 * The same bytes with one zero byte appended (firmware + 0) fail, even though the checksum digits
 * are the same, here in lower case.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FirmwareChecksumCallableTest {

    @Test
    fun downloadIsValidOnlyWhenItsMd5MatchesTheServersChecksum() {
        val firmware = "firmware".toByteArray()

        assertTrue(FirmwareChecksumCallable(firmware, "74B5B5E9570EFC5C0553BB327CD41940").call())
        assertFalse(FirmwareChecksumCallable(firmware + 0, "74b5b5e9570efc5c0553bb327cd41940").call())
    }
}
