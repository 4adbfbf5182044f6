/*
 * Catch-all sync failure reason that wraps any error not otherwise classified.
 */
package bike.cobi.domain.services.theming

data class Unknown(val cause: Throwable) : ThemeSyncErrorReason()
