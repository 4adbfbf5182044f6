/*
 * Immutable status snapshot holding an AntStatus plus the maximum and available channel counts.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.AntStatus
import kotlin.jvm.JvmField

data class AntStatusData(
    @JvmField val status: AntStatus,
    @JvmField val maxChannels: Short,
    @JvmField val availableChannels: Short
)
