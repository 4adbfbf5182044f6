/*
 * Tracks bike errors across all error channels through one handler per channel. Every channel is
 * re-read when hub communication becomes reliable, and all are cleared on disconnect. Handlers
 * report changes back through the updateErrorLevel and clearAllErrors callbacks. updateErrorLevel
 * recomputes the error count state and the NONE/WARNING/ERROR level from every handler's current
 * errors. Listeners registered here are shared with the handlers and are told about level changes
 * only when the level differs from the previous one.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.domain.AppState
import bike.cobi.domain.entities.WeakListenerSet
import bike.cobi.domain.hubhealthcheck.HubConnectionState
import bike.cobi.domain.spec.protocol.definitions.Channel
import bike.cobi.domain.spec.protocol.definitions.ErrorProvider
import bike.cobi.domain.spec.protocol.types.enums.ErrorSeverity
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream
import bike.cobi.rx.Var
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.LinkedList
import javax.inject.Inject

class COBIErrorCodeService @Inject constructor(
    private val appStateStore: IStore<AppState>,
    bikeComponentErrorsResolver: BikeComponentErrorsResolver,
    private val channelErrorHandlersFactory: ChannelErrorHandlersFactory) : IErrorCodeService {

    private val listeners = WeakListenerSet<ICOBIErrorCodesListener>()
    /**
     * Built on first access, which happens in the init block's resolve call; the properties
     * declared above are already set by then because Kotlin runs initializers in declaration
     * order.
     */
    private val handlers: Map<ErrorProvider, ChannelErrorHandler> by lazy {
        channelErrorHandlersFactory.create(this.listeners, { this.updateErrorLevel() }, { this.clearAllErrors() })
    }
    private val currentErrorLevelPublisher = Var(ErrorLevel.NONE)
    /**
     * Serialized so that accept calls made from different threads are delivered one at a time.
     */
    private val errorCodesStateRelay = BehaviorRelay.create<ErrorCodesState>().toSerialized()

    init {
        // register BikeComponent resolution updates
        bikeComponentErrorsResolver.resolve(handlers.values)

        //  read errors from all channels after hub communication state becomes reliable
        appStateStore.observeDistinct { it.hubHealthStatus }
                .map { it.communicationReliable() }
                .distinctUntilChanged()
                .filter { it }  // only trigger on "true"
                .subscribe {
                    // Runs once per false-to-true change of communication reliability; each
                    // handler then writes a LIST request with count 0 to its channel.
                    handlers.values.forEach {
                        it.readErrors()
                    }
                }.neverDispose()

        //  reset errors on hub disconnected
        appStateStore.observeDistinct { it.hubConnectionState }
                .filter { it == HubConnectionState.Disconnected }
                .subscribe {
                    clearAllErrors()
                    // clearAllErrors only empties the handlers' maps and does not recompute the
                    // level, so the level is reset here directly.
                    currentErrorLevelPublisher.accept(ErrorLevel.NONE)
                }.neverDispose()

        //  notify errorCodesStateRelay to observers
        appStateStore.observeDistinct { it.hubConnectionState }
                .subscribe {
                    errorCodesStateRelay.accept(ErrorCodesState(getAllErrors().size, it.isConnected()))
                }.neverDispose()

        //  notify current error level to listeners
        currentErrorLevelPublisher
                .distinctUntilChanged()
                .subscribe {
                    notifyCurrentErrorLevel(it)
                }
    }

    override fun addListener(listener: ICOBIErrorCodesListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ICOBIErrorCodesListener) {
        listeners.remove(listener)
    }

    override fun observeErrorCountRx(): Observable<ErrorCodesState>
            = errorCodesStateRelay

    override fun getAllErrors()
            : List<Triple<ErrorCodeStream, Channel, Boolean>>
            = LinkedList<Triple<ErrorCodeStream, Channel, Boolean>>().apply {
        handlers.values.forEach { handler ->
            handler.getErrors().map { pair ->
                Triple(pair.first, handler.errorProvider.toChannel(), pair.second)
            }.let { addAll(it) }
        }
    }

    override fun getErrors(channel: Channel)
            : List<Pair<ErrorCodeStream, Boolean>>
            = handlers[channel as ErrorProvider]?.getErrors()?.toList() ?: emptyList()

    override fun acknowledgeError(channel: Channel, errorCode: String) {
        handlers[channel as ErrorProvider]?.acknowledgeError(errorCode)
    }

    override fun getErrorLevel(): ErrorLevel {
        return currentErrorLevelPublisher()
    }

    private fun notifyCurrentErrorLevel(errorLevel: ErrorLevel) {
        listeners.callAll { it.onErrorLevelChanged(errorLevel) }
    }

    private fun clearAllErrors() {
        handlers.values.forEach { it.clearErrors() }
    }

    private fun updateErrorLevel() {
        // The count is pushed before the level is computed, together with the current hub
        // connection flag.
        errorCodesStateRelay.accept(ErrorCodesState(getAllErrors().size, appStateStore.state.hubConnectionState.isConnected()))

        var hasWarning = false
        // Non-local return: the first ERROR-severity entry ends the whole method, and any other
        // severity only marks a warning. For example, [WARNING, ERROR] gives ERROR, [WARNING]
        // gives WARNING, and no errors give NONE.
        getAllErrors().forEach { (errorCodeStream, _) ->
            if (errorCodeStream.severity == ErrorSeverity.ERROR) {
                currentErrorLevelPublisher.accept(ErrorLevel.ERROR)
                return  // error was found, abort
            }
            hasWarning = true
        }

        if (hasWarning) {
            currentErrorLevelPublisher.accept(ErrorLevel.WARNING)
        } else {
            currentErrorLevelPublisher.accept(ErrorLevel.NONE)
        }
    }
}
