/*
 * Declares AppStateAction as an empty sealed class with no members.
 */
package bike.cobi.domain

sealed class AppStateAction {
}
