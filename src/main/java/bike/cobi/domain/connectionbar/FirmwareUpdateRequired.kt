package bike.cobi.domain.connectionbar

/**
 * This is a parameterless singleton status. Equality is identity, so `==` and `is` agree.
 */
object FirmwareUpdateRequired : HubStatus()
