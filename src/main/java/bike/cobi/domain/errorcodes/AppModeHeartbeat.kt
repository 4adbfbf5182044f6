package bike.cobi.domain.errorcodes

import bike.cobi.Mockable
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.TourService
import bike.cobi.domain.spec.protocol.types.enums.AppMode
import bike.cobi.domain.spec.protocol.types.enums.TourStatus
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Service to ensure that the COBI app is always in the correct mode.
 */
@Mockable
class AppModeHeartbeat @Inject constructor(
    private val appGateway: MixedGateway,
    private val visibilityService: IAppVisibilityService,
    private val schedulerFactory: SchedulerFactory
) {

    /**
     * While a tour is started, writes the COBI app mode every second: "foreground" if the app is visible,
     * "background" otherwise. Writes nothing while no tour is started. Never disposed.
     */
    fun start() {
        // Combined with the tour status below, this decides whether a heartbeat runs and which
        // mode it writes.
        val appVisible = visibilityService.observeVisibility()
        val tourStarted = appGateway.readAndObserveChanges(TourService.status).map { it.payload() }.toObservable()
        // combineLatest emits nothing until both visibility and tour status have emitted at least
        // once.
        Observables.combineLatest(appVisible, tourStarted)
            .switchMap { (visible, status) ->
                if (status == TourStatus.STARTED) {
                    // A zero initial delay writes the mode at once; switchMap cancels the previous
                    // interval, so only the latest visibility is written.
                    Observable.interval(0, APP_MODE_HEARTBEAT_INTERVAL, TimeUnit.SECONDS, schedulerFactory.computation)
                        .map { visible }
                } else {
                    // An empty inner stream stops the heartbeat as soon as the tour leaves
                    // STARTED.
                    Observable.empty()
                }
            }
            .subscribe { visible: Boolean ->
                appGateway.write(Hub.mobileAppMode, if (visible) AppMode.FOREGROUND else AppMode.BACKGROUND)
            }
            .neverDispose()
    }

}
