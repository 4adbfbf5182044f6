/*
 * Reasons passed to logout listeners; only MANUAL makes ResetAndRestartAppOnLoggedOut restart the
 * app.
 */
package bike.cobi.domain.services.user

enum class LogoutReason {
    MANUAL,
    OAUTH_TOKEN_ERROR,
    GCM_ERROR,
    INTERNAL_ERROR
}
