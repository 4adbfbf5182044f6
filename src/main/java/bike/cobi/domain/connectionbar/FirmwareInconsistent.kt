package bike.cobi.domain.connectionbar

/**
 * This is a singleton hub status. It carries no fields, so there is no per-instance state.
 */
object FirmwareInconsistent : HubStatus()
