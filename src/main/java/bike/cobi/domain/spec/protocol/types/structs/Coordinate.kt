package bike.cobi.domain.spec.protocol.types.structs

/**
 * Latitude and longitude as Doubles; data class equality compares both values exactly.
 */
public data class Coordinate(@JvmField val latitude: Double, @JvmField val longitude: Double)
