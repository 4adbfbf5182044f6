/*
 * Keeps the hub connection state in the shared AppState store and mirrors it to the gateway's
 * App.isHubConnected value. dispatch writes states into the store, while state and
 * observeConnected read them back as streams without repeats. sync links the gateway to the store,
 * and its subscriptions are never disposed, so each extra call adds duplicate notifications.
 */
package bike.cobi.domain.hubhealthcheck

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
@Deprecated(message = "Use `AppStateStore` instead.", replaceWith = ReplaceWith("AppStateStore"))
open class HubConnectionStateStore @Inject constructor(
    private val gateway: MixedGateway,
    private val appStateStore: IStore<AppState>
) {

    private fun notifyGateway(state: HubConnectionState) {
        gateway.notify(App.isHubConnected, state.isConnected())
    }

    fun dispatch(newState: HubConnectionState) {
        appStateStore.setState {
            // Both branches store newState unchanged, so the when only makes sure every state is
            // handled.
            when (newState) {
                HubConnectionState.Disconnected -> it.copy(hubConnectionState = newState)
                HubConnectionState.Connected -> it.copy(hubConnectionState = newState)
            }
        }
    }

    @Deprecated(
        message = "Use `AppState.hubConnectionState` instead.",
        replaceWith = ReplaceWith("AppStateStore")
    )
    val state: Observable<HubConnectionState>
        get() = appStateStore.observeDistinct { it.hubConnectionState }

    @Deprecated(
        message = "Use `AppState.hubConnectionState` instead.",
        replaceWith = ReplaceWith("AppStateStore")
    )
    fun observeConnected(): Observable<HubConnectionState> =
        appStateStore.observeDistinct { it.hubConnectionState }.filter { it == HubConnectionState.Connected }

    fun sync() {
        // Each gateway read of the flag is answered with the store's current state at that moment.
        gateway.observeReadMessages(App.isHubConnected).subscribe {
            notifyGateway(appStateStore.state.hubConnectionState)
        }.neverDispose()

        // Pushes every change of the stored state to the gateway.
        appStateStore.observeDistinct { it.hubConnectionState }.subscribe(::notifyGateway).neverDispose()
    }
}
