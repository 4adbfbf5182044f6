/*
 * Application modes encoded as bytes 0 to 2, with APP at 0.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ApplicationMode(val value: Byte): EnumByte {
    APP(0x0),
    SOC_UPDATE(0x1),
    MCU_UPDATE(0x2) ;

    override fun byteValue(): Byte = value
}
