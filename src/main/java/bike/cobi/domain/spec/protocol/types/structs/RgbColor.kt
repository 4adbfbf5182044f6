package bike.cobi.domain.spec.protocol.types.structs

/**
 * DTO for RGB color data.
 */
data class RgbColor(
    @JvmField val red: Short,
    @JvmField val green: Short,
    @JvmField val blue: Short,
)
