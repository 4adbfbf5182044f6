package bike.cobi.domain.spec.protocol.types.structs

/**
 * Stores single-precision components as given, with no normalization or range check.
 */
public data class CompactVector3d(@JvmField val x: Float, @JvmField val y: Float, @JvmField val z: Float)
