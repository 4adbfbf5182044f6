/*
 * Immutable value combining one channel's wheel and crank event times with their cumulative
 * revolution counts.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class AntDataSpeedCadence(
    @JvmField val channelNumber: Short,
    @JvmField val lastWheelEventTime: Int,
    @JvmField val cumulativeWheelRevolutions: Int,
    @JvmField val lastCrankEventTime: Int,
    @JvmField val cumulativeCrankRevolutions: Int
)
