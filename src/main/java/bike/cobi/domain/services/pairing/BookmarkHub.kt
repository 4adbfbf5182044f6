/*
 * Replaces any existing hub bookmark with the given hub, attaching the last known location when it
 * arrives in time. All hubs are unbookmarked first. The location is then awaited, and the bookmark
 * is written on the io scheduler. The result is always PairingState.Bookmarked unless a step
 * errors.
 */
package bike.cobi.domain.services.pairing

import bike.cobi.Mockable
import bike.cobi.domain.IStringResources
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.geo.Coordinate
import bike.cobi.domain.entities.pairing.PairingState
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.rx.SchedulerFactory
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Mockable
open class BookmarkHub @Inject constructor(
        private val bookmarkingService: PeripheralBookmarkingService,
        private val getLastKnownLocation: IGetLastKnownLocation,
        private val schedulerFactory: SchedulerFactory,
        private val stringResources: IStringResources
) {
    /**
     * tries to await location, times out after 30 seconds
     */
    private fun awaitLocationOrTimeout(): Single<Optional<Coordinate>> {
        // If no location is emitted within 30 seconds, None is substituted so bookmarking
        // continues without a coordinate; errors from getLastKnownLocation still propagate.
        return getLastKnownLocation()
                .timeout(30, TimeUnit.SECONDS, schedulerFactory.computation, Single.just(None))
    }

    open fun bookmarkHub(peripheralId: PeripheralIdentifier, serialNumber: SerialNumber, partNumber: String): Single<PairingState.Bookmarked> {
        // andThen subscribes to the location wait only after unbookmarkAllHubs completes, so the
        // new bookmark is never removed by that call.
        return bookmarkingService.unbookmarkAllHubs().andThen(
                this.awaitLocationOrTimeout()
                        .flatMap { locationOptional ->
                            Single.fromCallable {
                                // fromCallable defers reading the bike name and bookmarking to
                                // subscription on io. A copy of peripheralId made with the name is
                                // stored, with the location as null when none arrived.
                                val modelName = stringResources.defaultBikeName

                                bookmarkingService.bookmarkCOBIHub(peripheralId.copy(modelName), serialNumber, partNumber, locationOptional.toNullable())
                            }.map { PairingState.Bookmarked }
                                    .subscribeOn(schedulerFactory.io)
                        }
        )
    }

}
