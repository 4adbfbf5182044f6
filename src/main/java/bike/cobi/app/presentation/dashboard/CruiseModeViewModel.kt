/*
 * Exposes the motor's automatic movement mode as LiveData for a cruise mode indicator. One stream
 * reads and then follows the mode from the gateway and pairs each value with a tint. It fetches
 * the active theme's base color only for boost cruise, and it posts the mode, a cruise flag and
 * the tint together.
 */
package bike.cobi.app.presentation.dashboard

import android.arch.lifecycle.MutableLiveData
import android.graphics.Color

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.enums.AutoMovementMode

import cobi.livedatax.mutableLiveData

import io.reactivex.Observable

import javax.inject.Inject

class CruiseModeViewModel @Inject constructor(gateway: MixedGateway, themeService: ThemeService) :
    ReactiveViewModel() {
    data class Mode(
        val code: AutoMovementMode,
        val color: Int? = DEFAULT_COLOR
    )

    /**
     * These initial values show until the first mode arrives from the gateway.
     */
    val movementMode = mutableLiveData(AutoMovementMode.DEACTIVATED)
    val isInCruiseMode = mutableLiveData(false)
    val cruiseModeTint = mutableLiveData<Int?>(DEFAULT_COLOR)

    init {
        gateway.readAndObserveChanges(Motor.autoMovementControl).toObservable().map { it.payload() }
            .flatMap {
                val mode = Mode(it)
                // Boost cruise is tinted with the active theme's base color
                if (it == AutoMovementMode.BOOST_CRUISE) {
                    themeService.activeTheme.map {
                        mode.copy(color = it.baseColor)
                    }.toObservable()
                } else
                    Observable.just(mode)
            }
            .subscribe {
                // postValue can be called from the stream's thread; values posted before the main
                // thread runs collapse to the last one.
                movementMode.postValue(it.code)
                // Boost cruise and unlocked cruise both count as cruise mode, so CRUISE_UNLOCKED
                // gives true with the default tint.
                isInCruiseMode.postValue(it.code == AutoMovementMode.BOOST_CRUISE ||
                        it.code == AutoMovementMode.CRUISE_UNLOCKED)
                cruiseModeTint.postValue(it.color)
            }.autoClear()
    }

    companion object {
        private val DEFAULT_COLOR = Color.parseColor("#434D59")
    }
}
