/*
 * Front light setting: an automatic flag plus a FrontLightMode.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode

data class FrontLightConfig(
    @JvmField val automatic: Boolean,
    @JvmField val mode: FrontLightMode,
)
