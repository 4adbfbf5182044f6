/*
 * Action that carries a drive mode's index, its name and a timestamp in milliseconds.
 */
package bike.cobi.domain

data class UpdateDriveMode(
    val timestampMillis: Long,
    val newDriveModeIndex: Int,
    val newDriveModeName: String
) : AppStateAction()
