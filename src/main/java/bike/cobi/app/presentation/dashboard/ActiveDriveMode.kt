/*
 * Declares an empty sealed class; no subclasses or members appear here.
 */
package bike.cobi.app.presentation.dashboard

sealed class ActiveDriveMode
