/*
 * combineLatest re-emits the latest battery condition on each change and on every tick of a
 * one-minute interval that fires at once on start. switchMap resolves each emission through
 * hubBatteryStateResolver, dropping a resolution still running when a newer one arrives, and the
 * result is written into the store as hubPrimaryBatteryDisplayState. Start and stop hold the same
 * lock and share the one subscription field.
 */
package bike.cobi.domain.connectionbar

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes

/**
 * Keeps hubPrimaryBatteryDisplayState in step with hubPrimaryBatteryCondition, re-resolving every
 * minute so stored levels age into Outdated.
 */
@Mockable
@ExperimentalUnsignedTypes
class HubPrimaryBatteryDisplayStateUpdater @Inject constructor(
    private val appStateStore: IStore<AppState>,
    private val schedulers: SchedulerFactory,
    private val hubBatteryStateResolver: HubBatteryStateResolver) {

    private var subscription: Disposable? = null

    private fun updatePeriodically(): Disposable {
        return Observables.combineLatest(
            appStateStore.observeDistinct { it.hubPrimaryBatteryCondition },
            Observable.interval(0, 1, TimeUnit.MINUTES, schedulers.computation)) { t: Optional<BatteryCondition>, _: Long -> t }
            .switchMap { batteryConditionOptional ->
                hubBatteryStateResolver.invoke(batteryConditionOptional.toNullable()).toObservable()
            }
            .subscribe { newValue ->
                appStateStore.setState {
                    // An absent condition is resolved as null, yet the stored state is always Some
                    // of the result.
                    it.copy(hubPrimaryBatteryDisplayState = Some(newValue))
                }
            }
    }

    @Synchronized
    fun startPeriodicallyUpdatingBatteryStates() {
        subscription = updatePeriodically()
    }

    @Synchronized
    fun stopPeriodicallyUpdatingBatteryStates() {
        // Dispose leaves the field set; the null check covers a stop before any start.
        subscription?.dispose()
    }
}
