/*
 * Pairs reads and writes for the bike weight, speed source and wheel diameter, and also exposes
 * the ridden distance. Every observer emits an Optional, so subscribers must handle an empty
 * value.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.entities.hub.SpeedSource
import bike.cobi.domain.entities.hub.WheelDiameter
import com.gojuno.koptional.Optional
import io.reactivex.Observable

/**
 * The aim of this interface is to group the general bike settings observables.
 */
interface IGeneralBikeSettingsObservable {

    fun observeRiddenDistance(): Observable<Optional<Double>>

    fun observeSpeedSource(): Observable<Optional<SpeedSource>>

    fun setSpeedSource(speedSource: SpeedSource)

    fun observeBikeWeight(): Observable<Optional<BikeWeightWithUnit>>

    fun setBikeWeight(bikeWeight: Double)

    fun observeBikeWheelDiameter(): Observable<Optional<WheelDiameter>>

    fun setBikeWheelDiameter(wheelDiameter: WheelDiameter)
}
