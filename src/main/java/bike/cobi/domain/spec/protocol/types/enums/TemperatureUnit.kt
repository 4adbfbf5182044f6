/*
 * Codes the temperature unit as a byte, 0 for CELSIUS and 1 for FAHRENHEIT, via byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class TemperatureUnit(val value: Byte) : EnumByte {
    CELSIUS(0x00),
    FAHRENHEIT(0x01),

    ;

    override fun byteValue(): Byte = value
}
