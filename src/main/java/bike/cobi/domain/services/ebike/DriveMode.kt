package bike.cobi.domain.services.ebike

/**
 * Data class containing the DriveMode's common attributes.
 * @property index index of the drive mode
 * @property previous the drive mode which was set before the current one (DriveMode has changed)
 * @property name the drive mode's name
 */
data class DriveMode(val timestampMillis: Long = 0, val index: Int = 0, val previous: Int = 0, val name: String = "")
