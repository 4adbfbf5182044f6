/*
 * Declares a single callback for being told that a library has initialized.
 */
package bike.cobi.domain.services.navigation

interface INavigationServiceListener {
    fun onLibraryInitialized()
}
