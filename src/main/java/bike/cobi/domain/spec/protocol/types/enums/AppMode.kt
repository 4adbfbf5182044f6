/*
 * App modes encoded as bytes 0 to 2: NOT_AVAILABLE, BACKGROUND and FOREGROUND.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AppMode(val value: Byte): EnumByte {
    NOT_AVAILABLE(0x0),
    BACKGROUND(0x1),
    FOREGROUND(0x2) ;

    override fun byteValue(): Byte = value
}
