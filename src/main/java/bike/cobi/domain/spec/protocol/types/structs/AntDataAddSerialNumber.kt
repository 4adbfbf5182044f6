/*
 * Immutable value pairing a channel number with a manufacturer ID and serial number.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class AntDataAddSerialNumber(
    @JvmField val channelNumber: Short,
    @JvmField val manufacturerId: Short,
    @JvmField val serialNumber: Int
)
