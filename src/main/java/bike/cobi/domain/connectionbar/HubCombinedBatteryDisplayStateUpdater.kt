/*
 * Joins the store's combined battery condition and dual-battery flag with a one-minute ticker.
 * Each emission is resolved through HubBatteryStateResolver, and the result is written back as
 * hubCombinedBatteryDisplayState. The ticker re-resolves even when the condition is unchanged, so
 * a stored level can age into Outdated. Start and stop share one subscription field under the
 * object's lock.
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
 * Keeps hubCombinedBatteryDisplayState in AppState in step with hubCombinedBatteryCondition and the
 * dual-battery flag.
 */
@Mockable
@ExperimentalUnsignedTypes
class HubCombinedBatteryDisplayStateUpdater @Inject constructor(
    private val appStateStore: IStore<AppState>,
    private val schedulers: SchedulerFactory,
    private val hubBatteryStateResolver: HubBatteryStateResolver) {

    private var subscription: Disposable? = null

    private fun updatePeriodically(): Disposable {
        // The interval starts at zero delay so a first result needs no one-minute wait, and its
        // tick value is dropped. A missing dual-battery flag counts as false. switchMap abandons
        // an unfinished lookup when a newer emission arrives, so a stale result cannot overwrite a
        // fresher one.
        return Observables.combineLatest(
            appStateStore.observeDistinct { Pair(it.hubCombinedBatteryCondition, it.isHubUsingDualBattery.toNullable() == true) },
            Observable.interval(0, 1, TimeUnit.MINUTES, schedulers.computation)) { t: Pair<Optional<BatteryCondition>, Boolean>, _: Long -> t }
            .switchMap { (batteryConditionOptional, isHubUsingDualBattery) ->
                hubBatteryStateResolver.invoke(batteryConditionOptional.toNullable(), isHubUsingDualBattery).toObservable()
            }
            .subscribe { hubCombinedBatteryState ->
                appStateStore.setState {
                    it.copy(hubCombinedBatteryDisplayState = Some(hubCombinedBatteryState))
                }
            }
    }

    @Synchronized
    fun startPeriodicallyUpdatingBatteryStates() {
        subscription = updatePeriodically()
    }

    @Synchronized
    fun stopPeriodicallyUpdatingBatteryStates() {
        subscription?.dispose()
    }
}
