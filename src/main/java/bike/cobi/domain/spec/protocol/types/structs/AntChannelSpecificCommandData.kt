/*
 * Immutable record naming a channel number and the command addressed to that channel.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.AntChannelSpecificCommand

import kotlin.jvm.JvmField

data class AntChannelSpecificCommandData(
        @JvmField val channelNumber: Short,
        @JvmField val command: AntChannelSpecificCommand
)
