/*
 * Immutable channel setup record; @JvmField makes each property a public Java field without a
 * getter.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile

import kotlin.jvm.JvmField

data class AntChannelConfig(
        @JvmField val channelNumber: Short,
        @JvmField val profile: AntChannelProfile,
        @JvmField val deviceNumber: Long
)
