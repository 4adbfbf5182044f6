/*
 * Reports whether the hub is awake: true for any known ride lifecycle state other than AWAY, false
 * for AWAY.
 */
package bike.cobi.domain.hubhealthcheck

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import javax.inject.Inject

@Mockable
open class WhenHubIsBackFromSleep @Inject constructor(
        private val appStateStore: IStore<AppState>
) {

    /**
     * Absent states are dropped and only flag changes pass, so two different non-AWAY states in a
     * row yield one true.
     */
    open operator fun invoke(): Observable<Boolean> {
        return appStateStore
                .observeDistinct { it.rideLifecycleState }
                .filterSome()
                .map { it != RideLifecycleState.AWAY }
                .distinctUntilChanged()
    }
}
