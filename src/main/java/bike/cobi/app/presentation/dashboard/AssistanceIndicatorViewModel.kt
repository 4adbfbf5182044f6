/*
 * Publishes an assistance bar level from 0 to 10 and a boost flag as LiveData, fed by gateway
 * streams. The constructor chooses the source once: a connected hub with a Bosch engine vendor
 * uses the motor's assistance indicator, and any other case maps ride speed from 0 to 25 km/h. A
 * separate stream sets the flag whenever the auto movement mode is BOOST_CRUISE. Every
 * subscription passes through autoClear, and values go out through postValue.
 */
package bike.cobi.app.presentation.dashboard

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.RideService
import bike.cobi.domain.spec.protocol.types.enums.AutoMovementMode
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

/**
 *  This is a helper model to show the bars in the assistance indicator for eBikes and non eBikes
 */

class AssistanceIndicatorViewModel
@Inject constructor(gateway: MixedGateway,
                    private val peripheralBookmarkingService: PeripheralBookmarkingService,
                    private val cobiHubSettingsService: COBIHubSettingsService)
    : ReactiveViewModel() {

    companion object {
        private const val MAX_ENGINE_PERFORMANCE = 100.0F
        private const val MIN_PERFORMANCE_SPEED_IN_M_S = 0.0F
        private const val MAX_PERFORMANCE_SPEED_IN_M_S = 25f / 3.6f // 25 km/h; faster speeds map to the highest bar level.
        private const val MIN_PERFORMANCE_LEVEL = 0
        private const val MAX_PERFORMANCE_LEVEL = 10
    }

    val performanceBarLevel: MutableLiveData<Int> = mutableLiveData(0)
    val isInFullPerformanceLevel : MutableLiveData<Boolean> = mutableLiveData(false)


    init {
        // The eBike check runs only at construction, so a hub that connects or changes later does
        // not switch the source.
        if (isEBike()) {
            // MAX_PERFORMANCE_LEVEL / MAX_ENGINE_PERFORMANCE gives 0.1f, so a payload of 47
            // becomes 4.7 and rounds to bar 5.
            autoClear(
                gateway.readAndObserveChanges(Motor.assistanceIndicator)
                .map { it.payload() }
                .map { Math.round(it * (MAX_PERFORMANCE_LEVEL / MAX_ENGINE_PERFORMANCE)) }
                .distinctUntilChanged()
                .subscribe {
                    performanceBarLevel.postValue(it)
                })
        } else {
            autoClear(
                gateway.readAndObserveChanges(RideService.speed)
                .map { it.payload() }
                .map { getPerformanceLevel(it) }
                .distinctUntilChanged()
                .subscribe { performanceBarLevel.postValue(it) })
        }

        // There is no distinctUntilChanged here, so every emission posts its value again.
        autoClear(
            gateway.readAndObserveChanges(Motor.autoMovementControl)
            .map { it.payload() }
            .map {  it == AutoMovementMode.BOOST_CRUISE }
            .subscribe { isInFullPerformanceLevel.postValue(it)})
    }

    // Truncation means only the maximum speed or above reaches 10. At about 3.47 m/s, which is
    // 12.5 km/h, the speed normalizes to 0.5 and gives bar 5. At 6.9 m/s it normalizes to about
    // 0.994, which gives 9.94 and truncates to 9.
    private fun getPerformanceLevel(speedMeterPerSecond: Double): Int {

        return ((normalizeSpeed(MIN_PERFORMANCE_SPEED_IN_M_S,
            MAX_PERFORMANCE_SPEED_IN_M_S,
            speedMeterPerSecond.toFloat()
        ) * MAX_PERFORMANCE_LEVEL).toInt())
    }

    private fun isEBike() : Boolean {
        val connectedCOBIHub = peripheralBookmarkingService.getConnectedCOBIHub()

        // When no hub is connected, the bike is treated as not an eBike, so the speed source is
        // used.
        return connectedCOBIHub != null &&
                cobiHubSettingsService.getEBikeEngineVendor(connectedCOBIHub.peripheralIdentifier) == MotorInterfaceId.BOSCH
    }

    private fun normalizeSpeed(min : Float, max : Float, value: Float) : Float{

        val normalizedValue = (value - min) / (max - min)

        // The result is clamped to 0–1, so negative speeds give 0 and speeds at or above max give
        // 1.
        return kotlin.math.max(0.0f, kotlin.math.min(1.0f, normalizedValue))
    }

}
