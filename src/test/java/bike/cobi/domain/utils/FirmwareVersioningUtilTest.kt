/*
 * Pins down version comparison. Parts compare as numbers, a missing part counts as zero, and the
 * boolean flag makes a patch-only difference compare equal. The update checks decide by major and
 * minor which side is behind.
 */
package bike.cobi.domain.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FirmwareVersioningUtilTest {

    @Test
    fun comparesPartsAsNumbers() {
        // 1.10.0 ranks above 1.9.3, so parts are not compared as text, where "10" would sort
        // before "9".
        assertTrue(FirmwareVersioningUtil.compareVersions("1.10.0", "1.9.3", false) > 0)
        assertTrue(FirmwareVersioningUtil.compareVersions("1.7.1", "1.7.2", false) < 0)
        assertEquals(0, FirmwareVersioningUtil.compareVersions("1.7", "1.7.0", false))
        assertEquals(0, FirmwareVersioningUtil.compareVersions("1.9.7", "1.9.0", true))
    }

    @Test
    fun majorAndMinorDecideWhichSideNeedsAnUpdate() {
        // A patch-only difference (1.9.4 against 1.9.0) requires neither update. A lower minor
        // (1.8.9) calls for new hub firmware, and a higher one (1.10.0) calls for a new app.
        assertFalse(FirmwareVersioningUtil.isHubFirmwareUpdateRequired("1.9.4", "1.9.0"))
        assertFalse(FirmwareVersioningUtil.isAppUpdateRequired("1.9.4", "1.9.0"))
        assertTrue(FirmwareVersioningUtil.isHubFirmwareUpdateRequired("1.8.9", "1.9.0"))
        assertTrue(FirmwareVersioningUtil.isAppUpdateRequired("1.10.0", "1.9.0"))
    }

    /**
     * A non-numeric part ends in NumberFormatException rather than in a comparison result.
     */
    @Test(expected = NumberFormatException::class)
    fun unreadableVersionIsRejected() {
        FirmwareVersioningUtil.compareVersions("1.x", "1.0", false)
    }
}
