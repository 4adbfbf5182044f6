/*
 * Holds a min/max pair in Short fields, which can carry unsigned 8-bit values.
 */
package bike.cobi.domain.spec.protocol.types.structs

data class Uint8Range(
    @JvmField val min: Short,
    @JvmField val max: Short,
)
