package bike.cobi.domain.spec.protocol.types.structs

/**
 * DTO for a read-later item URL entry.
 */
data class ReadLaterItem(
    @JvmField val title: String,
    @JvmField val url: String,
)
