/*
 * Heartbeat period for the app-mode writer, which reads it as seconds.
 */
package bike.cobi.domain.errorcodes

internal const val APP_MODE_HEARTBEAT_INTERVAL = 1L
