package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionState
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionType

/**
 * DTO for rear light connection info.
 */
data class RearLightConnection(
    @JvmField val connectionType: RearLightConnectionType,
    @JvmField val connectionState: RearLightConnectionState,
    @JvmField val deviceId: Long,
)
