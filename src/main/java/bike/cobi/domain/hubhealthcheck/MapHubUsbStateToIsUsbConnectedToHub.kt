/*
 * Keeps AppState.isUsbConnectedToHub in step with the hub's USB port state, updating the app state
 * store on each reading.
 */
package bike.cobi.domain.hubhealthcheck

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.services.broker.HubStateAwareAppGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.UsbPortState
import bike.cobi.rxstatestore.IStore

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Issue a ObserveAndRead for the hub usb state datapoint and map it to the [AppState.isUsbConnectedToHub]
 */
@Mockable
class MapHubUsbStateToIsUsbConnectedToHub
@Inject
constructor(private val gateway: HubStateAwareAppGateway,
            private val appStateStore: IStore<AppState>
) {
    // The caller owns the returned Disposable and must dispose it to stop the store updates.
    fun invoke(): Disposable = gateway.observeAndReadWhenPossible(Hub.usbState).subscribe({
        val state = it.payload()
        // Only DIAGNOSIS and POWER_IN count as connected, and any other port state sets false.
        appStateStore.setState { currentAppState -> currentAppState.copy(isUsbConnectedToHub = state == UsbPortState.DIAGNOSIS || state == UsbPortState.POWER_IN) }
    })
}
