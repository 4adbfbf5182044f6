package bike.cobi.domain.spec.protocol.types.structs

/**
 * DTO for a first and last name.
 */
data class Name(
    @JvmField val first: String,
    @JvmField val last: String,
)
