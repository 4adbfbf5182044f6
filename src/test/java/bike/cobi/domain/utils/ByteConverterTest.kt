/*
 * Reads unsigned little-endian values at an offset and converts to and from hex, all on one fixed
 * seven-byte array.
 */
package bike.cobi.domain.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ByteConverterTest {

    private val bytes = byteArrayOf(0x10, 0x34, 0x12, 0xFF.toByte(), 0xEE.toByte(), 0x01, 0x00)

    @Test
    fun readsUnsignedLittleEndianValues() {
        assertEquals(0xFF, ByteConverter.valueOfUint8(bytes, 3))
        assertEquals(0x1234, ByteConverter.valueOfUint16(bytes, 1))
        // Bytes 3 to 6 are FF EE 01 00. Read low byte first they give 0x0001EEFF, compared as a
        // Long.
        assertEquals(0x0001EEFFL, ByteConverter.valueOfUint32(bytes, 3))
    }

    @Test
    fun hexStringsRoundTrip() {
        // bytesToHex writes upper-case pairs, each followed by a space, the last one included.
        // hexToBytes accepts the form without spaces and lower case.
        assertEquals("10 34 12 FF EE 01 00 ", ByteConverter.bytesToHex(bytes))
        assertArrayEquals(bytes, ByteConverter.hexToBytes(ByteConverter.bytesToHexNoSpaces(bytes)))
        assertArrayEquals(bytes, ByteConverter.hexToBytes("103412ffee0100"))
    }
}
