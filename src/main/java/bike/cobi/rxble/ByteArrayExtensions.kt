/*
 * Hex text of a byte array, with trailing whitespace removed from the converter's output.
 */
package bike.cobi.rxble

import bike.cobi.domain.utils.ByteConverter

internal fun ByteArray.toHexString(): String {
    return ByteConverter.bytesToHex(this).trimEnd()
}
