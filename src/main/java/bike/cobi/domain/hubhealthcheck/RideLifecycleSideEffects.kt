package bike.cobi.domain.hubhealthcheck

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.UpdateRideLifecycleState
import bike.cobi.domain.dispatch
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.Some

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
class RideLifecycleSideEffects
@Inject
constructor(private val appGateway: MixedGateway,
            private val hubConnectionStateStore: HubConnectionStateStore,
            private val appStateStore: IStore<AppState>
) {
    // Each call starts three new subscriptions in one CompositeDisposable, and disposing it stops
    // all of them. A second call while the first is still live doubles every dispatch and read.
    operator fun invoke(): Disposable = CompositeDisposable().apply {
        //Map incoming rideLifecycleState updates to the app state
        this += appGateway.observeChanges(Hub.rideLifecycleState)
                .map { UpdateRideLifecycleState(newValue = Some(it.payload())) }
                .subscribe { appStateStore.dispatch(it) }

        //Migrate the rideLifecycleState to nothing if the hub connection was lost
        this += hubConnectionStateStore.state
                .filter { it == HubConnectionState.Disconnected }
                .map { UpdateRideLifecycleState() }
                .subscribe { appStateStore.dispatch(it) }


        //Read the current rideLifecycleState on the hub when the hub is connected (also after reconnecting)
        this += hubConnectionStateStore.state
                .filter { it == HubConnectionState.Connected }
                .subscribe { appGateway.read(Hub.rideLifecycleState) }
    }
}
