/*
 * Exposes the device's current position and altitude to the map as LiveData. On construction it
 * subscribes to location values from the gateway, turning each payload into a Coordinate. It also
 * registers an elevation listener whose altitude callbacks go to currentAltitude. onCleared
 * unregisters that listener.
 */
package bike.cobi.coreviewmodels.navigation

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.entities.geo.Coordinate
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.intelligence.listener.IElevationListener
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Mobile
import bike.cobi.domain.spec.protocol.types.structs.Location
import javax.inject.Inject

class MapViewModel
@Inject constructor(
    private val intelligenceService: IIntelligenceService,
    appGateway: MixedGateway
) : ReactiveViewModel() {

    val currentCoordinate = MutableLiveData<Coordinate>()
    val currentAltitude = MutableLiveData<Double>()

    private val elevationListener = object : IElevationListener {
        // Grade changes are ignored, so only altitude reaches the view.
        override fun onElevationGradeChanged(elevationGrade: Double) {}
        override fun onAltitudeRecognized(altitude: Double) {
            currentAltitude.postValue(altitude)
        }
    }

    init {
        appGateway
                .readAndObserveChanges(Mobile.location)
                .map { it.payload() }
                .map { it.toCoordinate() }
                .subscribe(currentCoordinate::postValue)
                .autoClear()

        intelligenceService.addElevationListener(elevationListener)
    }

    // The time comes from the phone's clock at conversion, not from the Location payload.
    private fun Location.toCoordinate(): Coordinate {
        return Coordinate.Builder(this.coordinate.latitude, this.coordinate.longitude)
                .setAltitude(this.altitude)
                .setBearing(this.bearing)
                .setSpeed(this.speed)
                .setTime(System.currentTimeMillis())
                .setHAccuracy(this.horizontalAccuracy)
                .setVAccuracy(this.verticalAccuracy)
                .build()
    }

    override fun onCleared() {
        // The listener was registered directly with the service rather than through the
        // subscription chain, so it has to be removed here.
        super.onCleared()
        intelligenceService.removeElevationListener(elevationListener)
    }
}
