/*
 * Active drive mode holding a DriveMode, which defaults to a freshly constructed one.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.domain.services.ebike.DriveMode

data class ValidDriveMode(val mode: DriveMode = DriveMode()) : ActiveDriveMode()
