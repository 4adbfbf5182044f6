/*
 * Single no-argument action; ResetAndRestartAppOnLoggedOut calls it after a manual logout.
 */
package bike.cobi.domain.services.user

interface IRestartApp {
    fun invoke()
}
