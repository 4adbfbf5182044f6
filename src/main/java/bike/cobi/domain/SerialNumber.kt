/*
 * Holds a serial number: toString prints a masked form, expose returns raw text.
 */
package bike.cobi.domain

import bike.cobi.lib.logger.mask

data class SerialNumber(private val value: String) {

    fun expose() = value

    override fun toString() = checkNotNull(value.mask())
}
