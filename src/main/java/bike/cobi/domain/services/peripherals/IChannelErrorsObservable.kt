package bike.cobi.domain.services.peripherals

import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream
import io.reactivex.Observable
import kotlin.Pair

/**
 * Represents an Observable stream of channel errors.
 */
interface IChannelErrorsObservable {
    /**
     * Observes a [Map] of channel name to Pair<[ErrorCodeStream], Boolean>.
     */
    fun observeChannelErrors(): Observable<Map<String, Pair<ErrorCodeStream, Boolean>>>
}
