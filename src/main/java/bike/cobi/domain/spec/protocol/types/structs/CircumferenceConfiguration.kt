package bike.cobi.domain.spec.protocol.types.structs

/**
 * Default circumference value with min and max bounds, held without validation.
 */
public data class CircumferenceConfiguration(@JvmField val defaultValue: Int, @JvmField val min: Int, @JvmField val max: Int)
