/*
 * Connection states the Google Fit plugin reports; deauthorization and failure carry a payload.
 */
package bike.cobi.domain.services.track.googleFit

sealed class ConnectionState {
	object Connected : ConnectionState()
	object Disconnected : ConnectionState()
	class Deauthorized(val payload: Any): ConnectionState()
	class Failed(val payload: Any): ConnectionState()
}
