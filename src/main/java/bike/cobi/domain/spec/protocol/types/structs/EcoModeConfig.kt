/*
 * Immutable eco mode setting: an automatic flag, an EcoMode, and a set of enabled EcoModeFeatures.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.bitfields.EcoModeFeatures
import bike.cobi.domain.spec.protocol.types.enums.EcoMode

data class EcoModeConfig(
    @JvmField val automatic: Boolean,
    @JvmField val mode: EcoMode,
    @JvmField val features: Set<EcoModeFeatures>,
)
