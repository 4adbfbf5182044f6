/*
 * Deprecated callback that HubHealthService invokes when its DFU discovery deadline expires.
 */
package bike.cobi.domain.services.peripherals

@Deprecated(
    message = "Use `AppState.hubHealthStatus` instead."
)
interface IHubHealthServiceListener {
    @Deprecated(
        message = "Use `AppState.hubHealthStatus` instead."
    )
    fun onHubNotFound()
}
