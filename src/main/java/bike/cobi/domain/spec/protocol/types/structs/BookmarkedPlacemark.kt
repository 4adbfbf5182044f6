package bike.cobi.domain.spec.protocol.types.structs

/**
 * Adds usage count, last-use date, favorite flag and favor date to a placemark, with both dates
 * held as Int.
 */
public data class BookmarkedPlacemark(
    @JvmField val placemark: Placemark,
    @JvmField val lastUsageDate: Int,
    @JvmField val usageCount: Int,
    @JvmField val favorite: Boolean,
    @JvmField val favorDate: Int,
)
