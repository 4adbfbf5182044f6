/*
 * A single shared ActiveDriveMode instance that adds no members.
 */
package bike.cobi.app.presentation.dashboard

object InvalidDriveMode : ActiveDriveMode()
