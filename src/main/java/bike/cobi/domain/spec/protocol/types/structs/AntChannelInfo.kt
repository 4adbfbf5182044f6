/*
 * Combines a channel configuration with its status in one immutable, equality-comparable record.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.AntChannelStatus

import kotlin.jvm.JvmField

data class AntChannelInfo(
        @JvmField val channelConfig: AntChannelConfig,
        @JvmField val channelStatus: AntChannelStatus
)
