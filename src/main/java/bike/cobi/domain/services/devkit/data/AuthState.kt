/*
 * Four authentication stages; DevKitState.auth holds one and defaults to NONE.
 */
package bike.cobi.domain.services.devkit.data

enum class AuthState {
    NONE,
    STARTED,
    FAILED,
    SUCCESS
}
