/*
 * Turns hub connection state and app visibility into hub commands until the returned Disposable is
 * disposed. One stream, while the hub is Connected, sets auto wake-up on the connected hub to
 * match visibility. The other writes AWAY as the ride lifecycle state when the app is hidden
 * during a connection. The caller owns the CompositeDisposable and must dispose it to stop both.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.hubhealthcheck.HubConnectionState
import bike.cobi.domain.hubhealthcheck.HubConnectionStateStore
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Mockable
open class SetAutoWakeUpAndPutToSleep @Inject constructor(
    private val hubConnectionStateStore: HubConnectionStateStore,
    private val connectivityPlugin: IConnectivityPlugin,
    private val appVisibilityService: IAppVisibilityService,
    private val appGateway: MixedGateway,
    private val appStateStore: IStore<AppState>
) {

    open operator fun invoke(): Disposable {
        return CompositeDisposable().apply {
            // combineLatest emits only after both sources have emitted once, then on each change
            // of either. A visible app enables auto wake-up and a hidden one disables it; a null
            // hub skips the call.
            this += Observables.combineLatest(
                hubConnectionStateStore.state,
                appVisibilityService.observeVisibility()
            )
                .filter { (hubConnectionState, _) -> hubConnectionState == HubConnectionState.Connected }
                .subscribe { (_, isAppVisible) ->
                    connectivityPlugin.connectedCobiHub?.setAutoWakeUp(isAppVisible)
                }

            val connectionStateAndVisibility = Observables.combineLatest(
                hubConnectionStateStore.state,
                appVisibilityService.observeVisibility()
            )
            // withLatestFrom only samples the ride state: a ride state change alone writes
            // nothing, and connection or visibility changes before the first present ride state
            // are dropped.
            this += connectionStateAndVisibility
                .withLatestFrom(appStateStore.observeDistinct { it.rideLifecycleState }.filterSome())
                .subscribe { (hubConnection, rideLifecycleState) ->
                    val (connectionState, isAppVisible) = hubConnection
                    // Example: Connected, hidden and in any state other than AWAY or RIDING writes
                    // AWAY; a visible app, or a state already AWAY or RIDING, writes nothing.
                    if (connectionState == HubConnectionState.Connected &&
                        !isAppVisible &&
                        rideLifecycleState != RideLifecycleState.AWAY &&
                        rideLifecycleState != RideLifecycleState.RIDING
                    ) {
                        appGateway.write(Hub.rideLifecycleState, RideLifecycleState.AWAY)
                    }
                }
        }
    }

}
