/*
 * Immutable search result pairing a device number with its AntChannelProfile and rssi byte.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile
import kotlin.jvm.JvmField

data class AntSearchResult(
    @JvmField val deviceNumber: Long,
    @JvmField val profile: AntChannelProfile,
    @JvmField val rssi: Byte
)
