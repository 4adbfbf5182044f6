/*
 * Failure reason for a sync that found no themes, keeping the thrown ThemesNotFoundError.
 */
package bike.cobi.domain.services.theming

data class ThemesNotFound(val cause: ThemesNotFoundError) : ThemeSyncErrorReason()
