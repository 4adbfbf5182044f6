package bike.cobi.domain.services.broker

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.hubhealthcheck.HubHealthStatus
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.definitions.Subject
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The [HubStateAwareAppGateway] wraps the [MixedGateway] and makes it possible to work only in states
 * where a communication with the hub is reliable.
 *
 * Reads and writes of properties whose subject belongs to the hub are delayed until the hub health
 * status reports reliable communication. Other properties are handled right away.
 */
@Mockable
open class HubStateAwareAppGateway @Inject constructor(
    private val appStateStore: IStore<AppState>,
    private val appGateway: MixedGateway
) {

    /**
     * Non-hub properties always pass. Hub properties pass only while communication is reliable.
     */
    private fun isSendingPossible(property: Property<*>, healthStatus: HubHealthStatus): Boolean {
        return property.channel().subject() != Subject.HUB || healthStatus.communicationReliable()
    }

    /**
     * Each distinct status that passes the filter restarts the read through switchMap. An
     * unreliable status is filtered out, so it does not cancel the current stream.
     */
    fun <T> observeAndReadWhenPossible(property: Property<T>): Observable<Message<T>> {
        return appStateStore.observeDistinct { it.hubHealthStatus }
            .filter { isSendingPossible(property, it) }
            .switchMap { appGateway.readAndObserveChanges(property).toObservable() }
    }

    /**
     * Reads exactly once, on the first status that allows it, possibly immediately. If no such
     * status ever arrives, no read happens.
     */
    fun <T> readWhenPossible(property: Property<T>) {
        appStateStore.observeDistinct { it.hubHealthStatus }
            .filter { isSendingPossible(property, it) }
            .firstOrError()
            .subscribe { _ -> appGateway.read(property) }
            .neverDispose()
    }

    /**
     * Writes the payload once, on the first status that allows it, just like readWhenPossible.
     */
    fun <T> writeWhenPossible(property: Property<T>, payload: T) {
        appStateStore.observeDistinct { it.hubHealthStatus }
            .filter { isSendingPossible(property, it) }
            .firstOrError()
            .subscribe { _ -> appGateway.write(property, payload) }
            .neverDispose()
    }
}
