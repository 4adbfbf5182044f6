/*
 * Immutable value holding a channel's last wheel event time and cumulative wheel revolutions.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class AntDataSpeed(
    @JvmField val channelNumber: Short,
    @JvmField val lastWheelEventTime: Int,
    @JvmField val cumulativeWheelRevolutions: Int
)
