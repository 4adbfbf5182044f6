/*
 * Decodes bytes as UTF-8 and keeps the text before the first NUL, or all of it if none.
 */
package bike.cobi.domain

object SerialNumbers {

    fun of(rawBytes: ByteArray): SerialNumber {
        return SerialNumber(String(rawBytes).substringBefore('\u0000'))
    }
}
