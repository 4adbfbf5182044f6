/*
 * Logout callbacks: one to prepare a reset, one carrying the logout reason.
 */
package bike.cobi.domain.services.user

interface ILogoutListener {
    fun onPrepareReset()
    fun onLoggedOut(reason: LogoutReason)
}
