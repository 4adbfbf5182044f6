/*
 * Immutable value pairing a channel number with a heart rate reading.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class AntDataHeartRate(
    @JvmField val channelNumber: Short,
    @JvmField val heartRate: Int
)
