/*
 * Four ride tracking service flags on bits 0 to 3; with all of them set the byte is 0b1111.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class RideTrackingServices(val value: Byte) : EnumByte {
    APPLE_HEALTH(0b1),
    GOOGLE_FIT(0b10),
    STRAVA(0b100),
    KOMOOT(0b1000);

    override fun byteValue(): Byte = value
}
