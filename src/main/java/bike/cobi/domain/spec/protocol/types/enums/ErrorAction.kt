/*
 * Gives each error action, from ADDED through PURGE, a byte from 0 to 3 that byteValue returns for
 * EnumByte.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ErrorAction(val value: Byte) : EnumByte {
    ADDED(0x00),
    REMOVED(0x01),
    LIST(0x02),
    PURGE(0x03),

    ;

    override fun byteValue(): Byte = value
}
