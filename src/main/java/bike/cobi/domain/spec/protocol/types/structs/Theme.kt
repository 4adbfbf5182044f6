/*
 * Immutable theme record pairing identifiers, a name and a logo URL with base, accent and
 * background RGB colors.
 */
package bike.cobi.domain.spec.protocol.types.structs

data class Theme(
    @JvmField val baseColor: RgbColor,
    @JvmField val identifier: String,
    @JvmField val bundleIdentifier: String,
    @JvmField val name: String,
    @JvmField val accentColor: RgbColor,
    @JvmField val backgroundColor: RgbColor,
    @JvmField val logoUrl: String,
)
