/*
 * Tracks the transmission interface of the active COBI hub and answers whether one is fitted. A
 * BehaviorRelay holds the latest id and is fed from two sides. One is a settings listener
 * registered on COBIHubSettingsService at construction. The other is a subscription that queries
 * the id again whenever the active hub changes. The flag and the timestamped queries read the
 * stored Hub.transmissionInterfaceId property from CachedHubPropertiesService, not the relay.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.AbstractCOBIHubSettingsListener
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.converter.JSONConverter
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import com.gojuno.koptional.Optional
import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

class HubTransmissionSettingsObservableImpl @Inject constructor(
    private val cachedHubPropertiesService: CachedHubPropertiesService,
    bookmarkingService: PeripheralBookmarkingService,
    schedulerFactory: SchedulerFactory,
    private val hubSettingsService: COBIHubSettingsService
) : IHubTransmissionSettingsObservable {

    /**
     * Declared above the listener because Kotlin runs property initialisers in source order, so
     * the relay exists before the listener can push into it. It emits nothing until the first id
     * arrives.
     */
    private val transmissionPublisher = BehaviorRelay.create<Optional<TransmissionInterfaceId>>()

    private val bikeSettingsListener = object : AbstractCOBIHubSettingsListener() {
        override fun onTransmissionInterfaceIdChanged(
            cobi: PeripheralIdentifier?,
            transmissionInterfaceId: TransmissionInterfaceId?
        ) {
            transmissionPublisher.accept(transmissionInterfaceId.toOptional())
        }
    }.also {
        hubSettingsService.addListener(it)
    }

    init {
        bookmarkingService
            .observeActiveCOBIHub()
            .filterSome()
            .observeOn(schedulerFactory.io)
            .subscribe {
                transmissionPublisher.accept(hubSettingsService.getTransmissionInterfaceId(it).toOptional())
            }
            .neverDispose()
    }


    override fun observeHasTransmission(): Observable<Boolean> =
        cachedHubPropertiesService.observeValue(Hub.transmissionInterfaceId)
            .map {
                // An empty cached string yields false. Otherwise the JSON is deserialised, and any
                // id other than NONE counts as a transmission.
                it.isNotEmpty() &&
                    (JSONConverter.deserialize<Any>(it).payload() as TransmissionInterfaceId) != TransmissionInterfaceId.NONE
            }

    override fun observeTransmission(): Observable<Optional<TransmissionInterfaceId>> =
        transmissionPublisher

    override fun observeTransmissionInterfaceIdAndTimestamp(): Observable<Pair<TransmissionInterfaceId, Long>> =
        cachedHubPropertiesService
            .observe(Hub.transmissionInterfaceId)
            .filterSome()
            .map {
                Pair(it.payload(), it.timestamp())
            }
}
