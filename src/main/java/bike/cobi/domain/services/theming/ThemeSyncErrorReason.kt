/*
 * Sealed base for why a theme sync failed, carried by ThemeSyncState.Error.
 */
package bike.cobi.domain.services.theming

sealed class ThemeSyncErrorReason
