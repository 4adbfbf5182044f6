/*
 * Per-app status; DevKitState() means NONE with no key or version.
 */
package bike.cobi.domain.services.devkit.data

data class DevKitState(
    val auth: AuthState = AuthState.NONE,
    val apiKey: String? = null,
    val version: String? = null
)
