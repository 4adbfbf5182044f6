/*
 * Defines the single EcoModeFeatures flag, MOBILE_CHARGING, as the lowest bit of a byte.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class EcoModeFeatures(val value: Byte) : EnumByte {
    MOBILE_CHARGING(0b1);

    override fun byteValue(): Byte = value
}
