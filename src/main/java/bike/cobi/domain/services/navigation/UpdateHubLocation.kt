/*
 * Keeps the active hub's stored last-known location in step with the phone's location. Invoking it
 * pairs the latest active hub identifier with the latest gateway location, converted to a domain
 * coordinate, and writes each pair through the hub settings service.
 */
package bike.cobi.domain.services.navigation

import bike.cobi.Mockable
import bike.cobi.domain.entities.geo.Coordinate
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Mobile
import bike.cobi.domain.spec.protocol.types.structs.Location
import bike.cobi.rx.neverDispose
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.Flowables
import javax.inject.Inject

@Mockable
class UpdateHubLocation @Inject constructor(
        val peripheralBookmarkingService: PeripheralBookmarkingService,
        private val cobiHubSettingsService: COBIHubSettingsService,
        val appGateway: MixedGateway
) {

    /**
     * Each call opens another subscription that is never disposed, so repeated calls add duplicate
     * writers.
     */
    operator fun invoke() {
        // Nothing is written until both streams have emitted, and empty optionals are dropped;
        // afterwards a change in either stream triggers a write.
        Flowables.combineLatest(
                peripheralBookmarkingService.observeActiveCOBIHub().filterSome().toFlowable(BackpressureStrategy.LATEST),
                appGateway.readAndObserveChanges(Mobile.location).map { it.payload() }.map { toCoordinate(it) }
        ).subscribe { (hubIdentifier, coordinate) ->
            cobiHubSettingsService.setLastKnownLocation(hubIdentifier, coordinate)
        }.neverDispose()
    }

    /**
     * Time is the phone clock when the location arrives, not a payload field; a hub change reuses
     * that coordinate and its time.
     */
    private fun toCoordinate(location: Location): Coordinate = Coordinate.Builder(
            location.coordinate.latitude,
            location.coordinate.longitude
    ).setAltitude(location.altitude)
            .setBearing(location.bearing)
            .setSpeed(location.speed)
            .setTime(System.currentTimeMillis())
            .setHAccuracy(location.horizontalAccuracy)
            .setVAccuracy(location.verticalAccuracy)
            .build()
}
