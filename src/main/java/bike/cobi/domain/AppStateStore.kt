package bike.cobi.domain

import bike.cobi.lib.logger.Log
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore
import bike.cobi.rxstatestore.Stores

private const val TAG = "AppStateStore"

/**
 * The app's one store, starting from the default AppState.
 */
fun createAppStateStore(): IStore<AppState> = Stores.create { AppState() }

/**
 * Logs each change of the parts of the state that tell the hub's story (connection, health, pairing, firmware
 * update, DFU, ride), for the stored logs.
 */
fun logNecessaryAppStateChanges(appStateStore: IStore<AppState>) {
    appStateStore.observeDistinct { it.hubConnectionState }.subscribe { Log.i(TAG, "hubConnectionState: $it") }.neverDispose()
    appStateStore.observeDistinct { it.hubHealthStatus }.subscribe { Log.i(TAG, "hubHealthStatus: $it") }.neverDispose()
    appStateStore.observeDistinct { it.pairingState }.subscribe { Log.i(TAG, "pairingState: $it") }.neverDispose()
    appStateStore.observeDistinct { it.firmwareUpdateState }.subscribe { Log.i(TAG, "firmwareUpdateState: $it") }.neverDispose()
    appStateStore.observeDistinct { it.isHubInDfu }.subscribe { Log.i(TAG, "isHubInDfu: $it") }.neverDispose()
    appStateStore.observeDistinct { it.rideLifecycleState }.subscribe { Log.i(TAG, "rideLifecycleState: $it") }.neverDispose()
}
