/*
 * Keeps the latest wheel diameter, bike weight, ridden distance and speed source of the active hub
 * in four relays and exposes them as streams. Values reach the relays in two ways: the hub
 * settings listener pushes changes as they are reported, and each newly active hub triggers a full
 * re-read on the io scheduler. The setters look up the active hub and write through the hub
 * settings service. They never touch the relays, so observers see a written value only once the
 * listener or a hub switch publishes it.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.entities.hub.SpeedSource
import bike.cobi.domain.entities.hub.WheelDiameter
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.AbstractCOBIHubSettingsListener
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.gojuno.koptional.rxjava2.filterSome
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

class GeneralBikeSettingsObservableImpl @Inject constructor(
    private val hubSettingsService: COBIHubSettingsService,
    private val bookmarkingService: PeripheralBookmarkingService,
    private val schedulerFactory: SchedulerFactory,
    private val userService: IUserService
) : IGeneralBikeSettingsObservable {
    /**
     * Each BehaviorRelay replays its last value to new subscribers, and None stands for a null
     * that the hub reported or returned.
     */
    private val bikeWheelDiameterPublisher = BehaviorRelay.create<Optional<WheelDiameter>>()
    private val bikeWeightPublisher = BehaviorRelay.create<Optional<Double>>()
    private val riddenDistanceObservable = BehaviorRelay.create<Optional<Double>>()
    private val speedSourcePublisher = BehaviorRelay.create<Optional<SpeedSource>>()

    /**
     * Each override forwards the reported value to its relay without comparing the peripheral
     * identifier with the active hub; the identifier is used only for the motor check.
     */
    private val bikeSettingsListener = object : AbstractCOBIHubSettingsListener() {
        override fun onBikeWeightChanged(cobi: PeripheralIdentifier?, weight: Double?) {
            // A null weight becomes None, so subscribers see the stored value cleared rather than
            // kept.
            bikeWeightPublisher.accept(weight.toOptional())
        }

        override fun onBikeWheelDiameterChanged(
            cobi: PeripheralIdentifier?,
            wheelDiameter: WheelDiameter?
        ) {
            bikeWheelDiameterPublisher.accept(wheelDiameter.toOptional())
        }

        override fun onMotorDistanceChanged(
            cobi: PeripheralIdentifier?,
            motorDistance: Double?
        ) {
            // ridden distance is only published for hubs with an e-bike motor
            if (hubSettingsService.getEBikeEngineVendor(cobi) != MotorInterfaceId.NONE) {
                // When the vendor is NONE, nothing is accepted and the relay keeps whatever it
                // held before.
                riddenDistanceObservable.accept(motorDistance.toOptional())
            }
        }

        override fun onSpeedSourceChanged(
            cobi: PeripheralIdentifier?,
            speedSource: SpeedSource?
        ) {
            speedSourcePublisher.accept(speedSource.toOptional())
        }
    }

    init {
        // The listener covers changes reported later, while the active-hub subscription below
        // covers the values already stored on a hub when it becomes active.
        hubSettingsService.addListener(bikeSettingsListener)

        // refresh all cached values whenever the active hub changes
        bookmarkingService.observeActiveCOBIHub()
            .filterSome()
            .observeOn(schedulerFactory.io)
            .subscribe { cobiIdentifier ->
                bikeWheelDiameterPublisher.accept(
                    hubSettingsService.getBikeWheelDiameter(
                        cobiIdentifier
                    ).toOptional()
                )
                // Every relay is overwritten on each hub switch, so a hub with no stored weight
                // publishes None instead of the previous hub's weight.
                bikeWeightPublisher.accept(hubSettingsService.getBikeWeight(cobiIdentifier).toOptional())
                // Without a motor the relay is emptied, so no distance from a previous hub remains.
                if (hubSettingsService.getEBikeEngineVendor(cobiIdentifier) != MotorInterfaceId.NONE) {
                    riddenDistanceObservable.accept(
                        hubSettingsService.getMotorDistance(
                            cobiIdentifier
                        ).toOptional()
                    )
                } else {
                    riddenDistanceObservable.accept(None)
                }
                speedSourcePublisher.accept(hubSettingsService.getSpeedSource(cobiIdentifier).toOptional())
            }
            .neverDispose()
    }

    /**
     * Pairs the stored weight with the user's weight unit, which is read at each emission; a later
     * unit change shows only with the next weight emission.
     */
    override fun observeBikeWeight() =
        bikeWeightPublisher
            .map {
                val weightGrams = it.toNullable()
                weightGrams?.let { nonNullWeight ->
                    BikeWeightWithUnit(
                        nonNullWeight,
                        userService.myUser.weightUnit
                    )
                }.toOptional()
            }
            .observeOn(schedulerFactory.io)

    override fun observeBikeWheelDiameter() = bikeWheelDiameterPublisher
        .observeOn(schedulerFactory.io)

    /**
     * Unlike weight and diameter, there is no observeOn here, so values arrive on whichever thread
     * accepted them, either the listener's thread or the io scheduler.
     */
    override fun observeRiddenDistance(): Observable<Optional<Double>> = riddenDistanceObservable

    override fun observeSpeedSource(): Observable<Optional<SpeedSource>> = speedSourcePublisher

    override fun setBikeWeight(bikeWeight: Double) {
        // If the active-hub lookup yields None, filterSome drops it and the write silently does
        // not happen; the subscription result is not kept.
        bookmarkingService.getActiveCOBIHubRx()
            .filterSome()
            .observeOn(schedulerFactory.io)
            .subscribe { hubSettingsService.setBikeWeight(it, bikeWeight) }
    }

    override fun setBikeWheelDiameter(wheelDiameter: WheelDiameter) {
        bookmarkingService.getActiveCOBIHubRx()
            .filterSome()
            .observeOn(schedulerFactory.io)
            .subscribe { hubSettingsService.setBikeWheelDiameter(it, wheelDiameter) }
    }

    override fun setSpeedSource(speedSource: SpeedSource) {
        bookmarkingService.getActiveCOBIHubRx()
            .filterSome()
            .observeOn(schedulerFactory.io)
            .subscribe { hubSettingsService.setSpeedSource(it, speedSource) }
    }
}
