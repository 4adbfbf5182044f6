/*
 * Bundles an app with its current context and state.
 */
package bike.cobi.domain.services.devkit.data

data class DevKitDataModel(
    val app: DevKitApp,
    val context: DevKitContext,
    val state: DevKitState
)
