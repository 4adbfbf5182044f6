/*
 * Emits true each time the hub's ride lifecycle state moves into AWAY from a different state; it
 * never emits false.
 */
package bike.cobi.domain.hubhealthcheck

import bike.cobi.domain.AppState
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import javax.inject.Inject

class WhenHubGoesToSleep @Inject constructor(
    private val appStateStore: IStore<AppState>
) {

    /**
     * Example: states AWAY, X, AWAY with the AWAY seed collapse to AWAY, X, AWAY, the skip leaves
     * X, AWAY, the map gives false, true, and only that true passes.
     */
    operator fun invoke(): Observable<Boolean> {
        // Seeding with AWAY and skipping the seed means an initial AWAY state is not reported
        return appStateStore
            .observeDistinct { it.rideLifecycleState }
            .filterSome()
            .startWith(RideLifecycleState.AWAY)
            .distinctUntilChanged()
            .skip(1)
            .map { it == RideLifecycleState.AWAY }
            .distinctUntilChanged()
            .filter { it }
    }

}
