package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId

import com.gojuno.koptional.Optional

import io.reactivex.Observable

import kotlin.Pair

/**
 * Read-only streams of the hub's transmission setup. observeTransmission wraps the id in Optional,
 * so an unset transmission can arrive as None instead of no emission.
 */
interface IHubTransmissionSettingsObservable {
    /**
     * Observe Transmission Type [TransmissionInterfaceId] of the hub
     */
    fun observeTransmission(): Observable<Optional<TransmissionInterfaceId>>

    /**
     * Observe hub sensors (internal/external) which will be used for transmission (hand shifting)
     */
    fun observeTransmissionInterfaceIdAndTimestamp(): Observable<Pair<TransmissionInterfaceId, Long>>

    /**
     * Observe if user has set up a transmission device (Gears)
     */
    fun observeHasTransmission(): Observable<Boolean>
}
