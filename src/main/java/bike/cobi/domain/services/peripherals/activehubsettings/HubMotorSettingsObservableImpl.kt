/*
 * Exposes the active hub's motor and e-bike settings as Rx streams. Most drive properties pass
 * straight through from the cached hub property service as value-and-timestamp pairs. The Bosch
 * and e-drive checks instead deserialize the cached motor interface id. The engine vendor lives in
 * a behavior relay with two feeds: the settings listener registered at construction, and a vendor
 * read each time the active-hub stream emits a hub. Setting the vendor waits for an active hub and
 * does the write on the io scheduler.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.AbstractCOBIHubSettingsListener
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.converter.JSONConverter
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.domain.spec.protocol.types.structs.ServiceTrigger
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.gojuno.koptional.rxjava2.filterSome
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * @suppress
 */
class HubMotorSettingsObservableImpl @Inject constructor(
    private val cachedHubPropertiesService: CachedHubPropertiesService,
    private val bookmarkingService: PeripheralBookmarkingService,
    private val schedulerFactory: SchedulerFactory,
    private val hubSettingsService: COBIHubSettingsService
) : IHubMotorSettingsObservable {

    /**
     * Replays the latest vendor to each new subscriber; a null vendor becomes an empty Optional.
     * Until the first accept, subscribers receive nothing.
     */
    private val engineTypePublisher = BehaviorRelay.create<Optional<MotorInterfaceId>>()
    /**
     * Forwards every vendor change reported by the hub settings service into the relay, so the
     * relay follows changes made after the initial read.
     */
    private val bikeSettingsListener = object : AbstractCOBIHubSettingsListener() {
        override fun onEBikeEngineVendorChanged(cobi: PeripheralIdentifier?, vendor: MotorInterfaceId?) {
            engineTypePublisher.accept(vendor.toOptional())
        }
    }

    override fun observeEngineMotorInterfaceId(): Observable<Optional<MotorInterfaceId>> = engineTypePublisher

    override fun observeDriveSerialNumberAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Motor.serialNumber)

    override fun observeDrivePowerOnTimeAndTimestamp(): Observable<Pair<Long, Long>> = cachedHubPropertiesService.observeLongAndTimestampValue(Motor.powerOnTime)

    override fun observeDrivePartNumberAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Motor.partNumber)

    override fun observeDriveFirmwareVersionAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Motor.firmwareVersion)

    override fun observeDriveTypeAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Motor.type)

    /**
     * Empty cache entries are dropped, and only the payload is emitted, so unlike the other drive
     * getters this stream carries no timestamp.
     */
    override fun observeMotorNextService(): Observable<ServiceTrigger> = cachedHubPropertiesService.observe(Motor.nextService).filterSome().map { it.payload() }

    /**
     * An empty cached string yields false without being deserialized. Both BOSCH and BOSCH_2013
     * count as Bosch, so either id yields true.
     */
    override fun observeIsBoschEBike(): Observable<Boolean> {
        return cachedHubPropertiesService.observeValue(Hub.motorInterfaceId).map {
            if (it.isEmpty()) {
                false
            } else {
                val interfaceId = JSONConverter.deserialize<MotorInterfaceId>(it).payload()
                interfaceId == MotorInterfaceId.BOSCH || interfaceId == MotorInterfaceId.BOSCH_2013
            }
        }
    }

    /**
     * An empty cached string yields false; otherwise every deserialized id except NONE counts as
     * having an e-drive.
     */
    override fun observeHasEDrive(): Observable<Boolean> {
        return cachedHubPropertiesService.observeValue(Hub.motorInterfaceId).map {
            if (it.isEmpty()) {
                false
            } else {
                val interfaceId = JSONConverter.deserialize<MotorInterfaceId>(it).payload()
                interfaceId != MotorInterfaceId.NONE
            }
        }
    }

    /**
     * Each call starts its own subscription, and the returned disposable is not kept. The vendor
     * is written on the io scheduler for each non-empty hub the active-hub stream emits.
     */
    override fun setEngineType(engineTye: MotorInterfaceId) {
        this.bookmarkingService.activeCOBIHubRx
            .filterSome()
            .observeOn(schedulerFactory.io)
            .subscribe { hubIdentifier ->
                hubSettingsService.setEBikeEngineVendor(hubIdentifier, engineTye)
            }
    }

    /**
     * The listener is registered before the initial-read subscription is set up.
     */
    init {
        hubSettingsService.addListener(bikeSettingsListener)

        // For each active hub emitted, the vendor is read synchronously on the io scheduler and
        // pushed into the relay. This seeds the value before any change callback arrives.
        val disp =
            this.bookmarkingService.observeActiveCOBIHub().filterSome()
                .observeOn(schedulerFactory.io)
                .subscribe { hubIdentifier ->
                    engineTypePublisher.accept(
                        hubSettingsService.getEBikeEngineVendor(
                            hubIdentifier
                        ).toOptional()
                    )
                }
        disp.neverDispose()
    }
}
