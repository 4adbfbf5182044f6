/*
 * Emits whether a tour is active, first from the local stats service and then from status updates
 * read from the gateway, and skips repeated values. The initial check runs on the io scheduler.
 * Its single value comes before the gateway stream because concatWith subscribes to the second
 * source only after the first completes.
 */
package bike.cobi.domain.services.tourstats

import bike.cobi.Mockable
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.TourService
import bike.cobi.domain.spec.protocol.types.enums.TourStatus
import bike.cobi.rx.SchedulerFactory
import io.reactivex.Observable
import javax.inject.Inject

@Mockable
class ObserveHasActiveTour @Inject constructor(
    private val tourStatsService: ITourStatsService,
    private val appGateway: MixedGateway,
    private val schedulerFactory: SchedulerFactory
) {
    /**
     * Active means started or paused; any other status counts as inactive.
     */
    private fun hasActiveTour(status: TourStatus) =
        status == TourStatus.STARTED || status == TourStatus.PAUSED

    private fun observeChangesOfHasActiveTour() = appGateway.readAndObserveChanges(TourService.status)
        .map { it.payload() }
        .map(::hasActiveTour)
        .toObservable()

    operator fun invoke(): Observable<Boolean> = Observable.fromCallable { tourStatsService.hasActiveTour() }
        .subscribeOn(schedulerFactory.io)
        .concatWith(observeChangesOfHasActiveTour())
        .distinctUntilChanged()
}
