/*
 * Deactivates the active hub in three steps. It reads the stored serial and part numbers, asks the
 * remote service to deactivate, and on success removes the hub bookmark while updating analytics
 * properties. The invoke operator starts the chain with the active hub id and passes it through
 * DeactivateHubRequestMapper and DeactivationResponseMapper. Those mappers call back into the two
 * internal methods here. Callers see InProgress first, then Done or FailedMiserably.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.analytics.HubActivatedUserProperty
import bike.cobi.analytics.RearlightBookmarkedUserProperty
import bike.cobi.domain.entities.hub.HubActivationResponse
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.mycobi.IMyCobiService
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.rx.SchedulerFactory
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

class DeactivateActiveHub @Inject constructor(
    private val bookmarkingService: PeripheralBookmarkingService,
    private val activeHubSettingsService: ActiveHubSettingsService,
    private val myCobiService: IMyCobiService,
    private val analyticsService: IAnalyticsService,
    private val schedulerFactory: SchedulerFactory
) {

    /**
     * Both settings reads must succeed before the request is made. A missing serial number makes
     * checkNotNull throw IllegalStateException inside flatMap, so the Single fails. A missing part
     * number is sent as null.
     */
    internal fun deactivateActiveHubFromApi(): Single<HubActivationResponse> {
        return Singles.zip(activeHubSettingsService.getSerialNumber(), activeHubSettingsService.getPartNumber())
            .flatMap { (serialNumberOpt, partNumberOpt) ->
                myCobiService.deactivateHub(
                    serialNumber = checkNotNull(serialNumberOpt.toNullable()),
                    partNumber = partNumberOpt.toNullable()
                )
            }
    }

    /**
     * The three steps run in this order on the io scheduler: mark the hub as not activated,
     * unbookmark it, then mark the rearlight as not bookmarked. An exception in any step stops the
     * later ones and fails the Completable.
     */
    internal fun unbookmarkHub(hubId: PeripheralIdentifier): Completable {
        return Completable
            .fromCallable {
                HubActivatedUserProperty(activated = false).let { analyticsService.setProperty(it.name, it.value) }
                bookmarkingService.unbookMarkCOBIHub(hubId)
                RearlightBookmarkedUserProperty(bookmarked = false).let { analyticsService.setProperty(it.name, it.value) }
            }
            .subscribeOn(schedulerFactory.io)
    }

    /**
     * When there is no active hub, filterSome yields an empty result, so subscribers get only
     * InProgress and then completion. Network or API errors arrive as onError rather than as
     * FailedMiserably.
     */
    operator fun invoke(): Observable<DeactivationState> {
        return bookmarkingService.activeCOBIHubRx
            .filterSome()
            .flatMapObservable(DeactivateHubRequestMapper(this))
            .startWith(DeactivationState.InProgress)
    }
}
