/*
 * Four alarm phases encoded as bytes 0 to 3, with GREEN lowest and RED highest.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class AlarmPhase(val value: Byte): EnumByte {
    GREEN(0x0),
    YELLOW(0x1),
    ORANGE(0x2),
    RED(0x3) ;

    override fun byteValue(): Byte = value
}
