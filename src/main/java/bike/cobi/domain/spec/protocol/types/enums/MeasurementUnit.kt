/*
 * Codes the measurement unit as a byte, 0 for METRIC and 1 for IMPERIAL, via byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MeasurementUnit(val value: Byte) : EnumByte {
    METRIC(0x00),
    IMPERIAL(0x01),

    ;

    override fun byteValue(): Byte = value
}
