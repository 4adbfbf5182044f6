package bike.cobi.domain.connectionbar

/**
 * Sealed, so a `when` over it can be exhaustive without else.
 */
sealed class HubStatus
