/*
 * A theme sync error reason with no extra data.
 */
package bike.cobi.domain.services.theming

object NetworkError : ThemeSyncErrorReason()
