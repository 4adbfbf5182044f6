/*
 * Immutable value holding a channel's last crank event time and cumulative crank revolutions.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class AntDataCadence(
    @JvmField val channelNumber: Short,
    @JvmField val lastCrankEventTime: Int,
    @JvmField val cumulativeCrankRevolutions: Int
)
