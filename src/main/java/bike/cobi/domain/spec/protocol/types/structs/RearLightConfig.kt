package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.RearLightMode
import bike.cobi.domain.spec.protocol.types.enums.RearLightSignal

/**
 * DTO for rear light configuration.
 */
data class RearLightConfig(
    @JvmField val mode: RearLightMode,
    @JvmField val signal: RearLightSignal,
)
