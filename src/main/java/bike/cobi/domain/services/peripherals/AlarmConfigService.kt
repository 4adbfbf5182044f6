/*
 * Keeps the hub's alarm configuration in step across the hub, a per-peripheral copy saved through
 * ICOBIHubSettingsPlugin, and the isHubLocked field of the app state store. syncAlarmConfig starts
 * two independent subscriptions. One seeds the app state from the saved copy for the active hub,
 * then follows live hub reads. The other writes every live hub read back to storage for whichever
 * hub is active at that moment. Plugin calls run on the io scheduler.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.broker.HubStateAwareAppGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.toOptional
import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
class AlarmConfigService @Inject constructor(
    private val appStateStore: IStore<AppState>,
    private val gateway: HubStateAwareAppGateway,
    private val schedulerFactory: SchedulerFactory,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
    private val peripheralBookmarkingService: PeripheralBookmarkingService
) {

    /**
     * toOptional plus filterSome turns a null plugin result into an empty stream, since RxJava 2
     * fromCallable may not return null.
     */
    private fun getAlarmConfigOnIo(peripheralIdentifier: PeripheralIdentifier): Observable<FeedbackConfig> {
        return Observable.fromCallable {
            hubSettingsPlugin.getAlarmConfiguration(peripheralIdentifier).toOptional()
        }.subscribeOn(schedulerFactory.io).filterSome()
    }

    /**
     * Takes the first saved config found for any active hub, then stops observing.
     */
    private fun getPreviouslyCachedAlarmConfig(): Maybe<FeedbackConfig> {
        return peripheralBookmarkingService.observeActiveCOBIHub()
            .filterSome()
            .flatMap(this::getAlarmConfigOnIo)
            .firstElement()
    }

    private fun reliablyGetAlarmConfigFromHub(): Observable<FeedbackConfig> {
        return gateway.observeAndReadWhenPossible(Hub.alarmConfig).map { it.payload() }
    }

    private fun saveAlarmConfigurationOnIo(peripheralIdentifier: PeripheralIdentifier, alarmConfig: FeedbackConfig): Completable {
        return Completable.fromAction { hubSettingsPlugin.setAlarmConfiguration(peripheralIdentifier, alarmConfig) }
            .subscribeOn(schedulerFactory.io)
    }

    /**
     * Each hub read is paired with the active hub at that moment through firstOrError, so the
     * config is stored under that peripheral.
     */
    private fun syncAlarmConfigFromHubToDisk(): Disposable {
        return reliablyGetAlarmConfigFromHub().flatMap { alarmConfig ->
            peripheralBookmarkingService.observeActiveCOBIHub()
                .filterSome()
                .firstOrError()
                .map { alarmConfig to it }
                .toObservable()
        }.flatMapCompletable { (alarmConfig, peripheralIdentifier) ->
            saveAlarmConfigurationOnIo(peripheralIdentifier, alarmConfig)
        }.subscribe()
    }

    /**
     * concatWith subscribes to live hub reads only after the saved lookup finishes, so a cached
     * value, if any, reaches the store before live values.
     */
    private fun syncAlarmConfigToAppState(): Disposable {
        return getPreviouslyCachedAlarmConfig()
            .toObservable()
            .concatWith(reliablyGetAlarmConfigFromHub())
            .subscribe { alarmConfig ->
                appStateStore.setState {
                    // The hub counts as locked exactly when the ON flag is present.
                    it.copy(
                        isHubLocked = alarmConfig.flags.contains(FeedbackConfigFlags.ON)
                    )
                }
            }
    }

    /**
     * Both returned Disposables are dropped here, so the subscriptions run until their streams end
     * or fail.
     */
    fun syncAlarmConfig() {
        syncAlarmConfigToAppState()
        syncAlarmConfigFromHubToDisk()
    }
}
