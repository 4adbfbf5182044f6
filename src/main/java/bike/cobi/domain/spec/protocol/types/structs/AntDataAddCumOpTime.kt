/*
 * Immutable record of one channel's cumulative operation time, held as a Long.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class AntDataAddCumOpTime(
        @JvmField val channelNumber: Short,
        @JvmField val cumulativeOperationTime: Long
)
