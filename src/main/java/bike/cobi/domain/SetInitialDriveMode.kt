/*
 * Action that carries a drive mode name, sent through the store's dispatch extension.
 */
package bike.cobi.domain

data class SetInitialDriveMode(val initialDriveModeName: String) : AppStateAction()
