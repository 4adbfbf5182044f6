/*
 * Action that carries the contacts permission flag, false when built without arguments.
 */
package bike.cobi.domain

data class UpdateContactsAccess(val hasPermission: Boolean = false) : AppStateAction()
