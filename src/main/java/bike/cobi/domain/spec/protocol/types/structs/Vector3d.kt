package bike.cobi.domain.spec.protocol.types.structs

/**
 * 3 component Vector type as double
 */
data class Vector3d(
    @JvmField val x: Double,
    @JvmField val y: Double,
    @JvmField val z: Double,
)
