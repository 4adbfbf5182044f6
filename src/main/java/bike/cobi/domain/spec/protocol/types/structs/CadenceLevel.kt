package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.CadenceZone

/**
 * Pairs a raw Byte cadence value with a CadenceZone as one immutable value.
 */
public data class CadenceLevel(
    @JvmField val value: Byte,
    @JvmField val cadenceZone: CadenceZone,
)
