package bike.cobi.domain.services.peripherals

import bike.cobi.Mockable
import bike.cobi.domain.entities.WeakListenerSet
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver
import bike.cobi.domain.spec.protocol.definitions.Channel
import bike.cobi.domain.spec.protocol.definitions.ErrorProvider
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.types.enums.ErrorAction
import bike.cobi.domain.spec.protocol.types.structs.ErrorAcknowledgement
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream
import bike.cobi.lib.logger.Log
import bike.cobi.rx.Var
import bike.cobi.rx.neverDispose
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

private const val HEX_RADIX = 16
/**
 * A read from the error store is given 2000 ms, that is 2 seconds.
 */
private const val ERROR_STORE_READ_TIMEOUT_MS = 2000L

/**
 * This class gathers errors of one channel type (e.g. all "Control" errors)
 * and does all the listener notification for subscribers of this channel type.
 *
 * @constructor
 * Create ChannelErrorHandler
 *
 * @property acknowledgementProperty [ErrorAcknowledgement]
 * If acknowledgementProperty is null, notifies the listeners with the updated acknowledge state,
 * but does not write to a property.
 */
@Mockable
open class ChannelErrorHandler(val errorProvider: ErrorProvider,
                               private val appGateway: MixedGateway,
                               private val timeoutExecutor: ScheduledExecutorService,
                               private val listeners: WeakListenerSet<ICOBIErrorCodesListener>,
                               private val updateErrorLevel: () -> Unit,
                               private val clearAllErrors: () -> Unit,
                               private val acknowledgementProperty: Property<ErrorAcknowledgement>?) : IChannelErrorsObservable {

    /**
     * Shared by the control subscription, both stream observers and the reset path. A positive
     * value means a batch is still being received.
     */
    private var errorsLeftToBeReceived = 0
    private var timeout: ScheduledFuture<*>? = null

    /**
     * Var that contains a map (id to errorcode) of all the errors on this channel
     */
    private val channelErrorsPublisher: Var<Map<String, Pair<ErrorCodeStream, Boolean>>> = Var(mapOf())

    /**
     * Buffer to collect errors during the control flow process until all errors were received.
     */
    private val errorReceiveBuffer = ConcurrentHashMap<String, ErrorCodeStream>()

    /**
     * Error list Observer that adds an error to the collection
     */
    private val errorAddingObserver = object: PropertyObserver<ErrorCodeStream> {
        override fun onValue(error: ErrorCodeStream) {
            Log.w(javaClass.simpleName, "received error code ${error.errorCode} on channel $errorProvider")

            errorReceiveBuffer[error.errorCode] = error
            // The count from the control message is decremented once per stream value; the batch
            // is only published when it reaches exactly zero.
            errorsLeftToBeReceived--

            if (errorsLeftToBeReceived == 0) {
                cancelTimeOut()
                appGateway.removeObserver(errorProvider.errorsStream(), this)
                for ((key, value) in errorReceiveBuffer) {
                    // Ids already in the map are skipped, so listeners get no second onNewError
                    // and the stored acknowledged flag is kept.
                    if (!channelErrorsPublisher().containsKey(key)) {
                        channelErrorsPublisher.getAndAccept { it.plus(key to Pair(value, false)) }
                        listeners.callAll { it.onNewError(errorProvider as Channel, value) }
                    }
                }
                if (errorReceiveBuffer.size > 0) {
                    // only update errorLevel if there were actual changes
                    updateErrorLevel.invoke()
                }
                errorReceiveBuffer.clear()
                // The acknowledgement property is read again after new errors are stored, so that
                // the acknowledgement observer can flag entries that are already acknowledged.
                this@ChannelErrorHandler.acknowledgementProperty?.let { appGateway.read(it) }
            }
        }
    }

    /**
     * Error list observer that removes an error from the collection
     */
    private val errorRemovingObserver = object: PropertyObserver<ErrorCodeStream> {
        override fun onValue(error: ErrorCodeStream) {
            Log.i(javaClass.simpleName, "error code ${error.errorCode} was resolved on channel $errorProvider")

            // Collect the resolved errors until all of them were received
            errorReceiveBuffer[error.errorCode] = error
            errorsLeftToBeReceived--

            if (errorsLeftToBeReceived == 0) {
                cancelTimeOut()
                appGateway.removeObserver(errorProvider.errorsStream(), this)
                // Every resolved id is removed, even one that was never stored, and listeners are
                // told about each buffered error either way.
                for (e in errorReceiveBuffer.keys) {
                    channelErrorsPublisher.getAndAccept { it.minus(e) }
                }
                listeners.callAll { listener -> for (e in errorReceiveBuffer.values) listener.onErrorResolved(errorProvider as Channel, e) }
                if (errorReceiveBuffer.size > 0) {
                    // only update errorLevel if there were actual changes
                    updateErrorLevel.invoke()
                }
                errorReceiveBuffer.clear()
            }
        }
    }

    /**
     * Always active listener that listens to the error control property
     */
    init {
        appGateway.observeChanges(errorProvider.errorsControl())
                .map { it.payload() }
                .subscribe { (action, count) ->
                    // make sure the buffer and flags are reset in case something went wrong on a previous run
                    if (errorsLeftToBeReceived > 0) {
                        Log.e(javaClass.simpleName, "incoming error control message before all errorcodes were received!")
                        cancelTimeOut()
                        appGateway.removeObserver(errorProvider.errorsStream(), errorAddingObserver)
                        appGateway.removeObserver(errorProvider.errorsStream(), errorRemovingObserver)
                        errorReceiveBuffer.clear()
                        errorsLeftToBeReceived = 0
                    }

                    when (action) {
                        ErrorAction.ADDED -> onErrorActionAdded(count)
                        ErrorAction.REMOVED -> onErrorActionRemoved(count)
                        ErrorAction.LIST -> onErrorActionList(count)
                        // PURGE empties the map without any per-error listener callback; only the
                        // error level is refreshed.
                        ErrorAction.PURGE -> channelErrorsPublisher.accept(mapOf()).also { updateErrorLevel() }
                        else -> {
                        }
                    }
                }
                .neverDispose()

        acknowledgementProperty?.let { property ->
            appGateway.observeChanges(property)
            .map { it.payload() }
            .subscribe { ack ->
                ack.errors.forEach {
                    // Acknowledgement ids arrive as ints and are turned into lowercase hex with no
                    // leading zeros (26 becomes "1a"), so they only match map keys whose errorCode
                    // uses that same form.
                    val id = Integer.toHexString(it)
                    markErrorAsAcknowledged(id)
                }
            }
            .neverDispose()
        }
    }

    /**
     * Cancel time out if future is not null
     */
    private fun cancelTimeOut() {
        // Interrupts the timeout task if it is already running, then drops it so that a later
        // cancel does nothing.
        this.timeout?.cancel(true)
        this.timeout = null
    }

    /**
     * If error code is EXISTENT in collection [channelErrorsPublisher],
     * mark this error as acknowledged
     *
     * @param errorIdHex String
     */
    private fun markErrorAsAcknowledged(errorIdHex: String) {
        channelErrorsPublisher.getAndAccept { channelErrors ->
            channelErrors[errorIdHex]?.first?.let { error ->
                val newList = channelErrors.plus(errorIdHex to Pair(error, true))
                listeners.callAll { it.onErrorAcknowledged(errorProvider.toChannel(), error) }

                newList
            } ?: channelErrors
        }
    }

    /**
     * On error action added
     *
     * @param count Short
     */
    private fun onErrorActionAdded(count: Short) {
        // A count of 0 or less attaches no observer and starts no timeout.
        errorsLeftToBeReceived = count.toInt()
        if (errorsLeftToBeReceived > 0) {
            appGateway.addObserver(errorProvider.errorsStream(), errorAddingObserver)
            startTimeOut(errorAddingObserver)
        }
    }

    /**
     * On error action list
     *
     * @param count Short
     */
    private fun onErrorActionList(count: Short) {
        // LIST with count 0 means the channel has no errors, so the map is emptied. A positive
        // count adds to the existing map without clearing it first.
        if (count > 0) {
            errorsLeftToBeReceived = count.toInt()
            if (errorsLeftToBeReceived > 0) {
                appGateway.addObserver(errorProvider.errorsStream(), errorAddingObserver)
                startTimeOut(errorAddingObserver)
            }
        } else {
            // if there are no more errors, let's purge our list
            channelErrorsPublisher.accept(mapOf()).also { updateErrorLevel() }
        }
    }

    /**
     * On error action removed
     *
     * @param count Short
     */
    private fun onErrorActionRemoved(count: Short) {
        errorsLeftToBeReceived = count.toInt()
        if (errorsLeftToBeReceived > 0) {
            appGateway.addObserver(errorProvider.errorsStream(), errorRemovingObserver)
            startTimeOut(errorRemovingObserver)
        }
    }

    /**
     * If not all errors arrive in time, stop observing, clear all errors and read the whole list again
     */
    private fun startTimeOut(observer: PropertyObserver<ErrorCodeStream>) {
        // If the stream does not deliver the announced count within 2000 ms, the observer is
        // detached, all errors are cleared through the callback, and a fresh LIST is requested.
        // This block runs on the executor's thread.
        timeout = timeoutExecutor.schedule({
            appGateway.removeObserver(errorProvider.errorsStream(), observer)
            clearAllErrors()
            readErrors()
        }, ERROR_STORE_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
    }

    fun acknowledgeError(errorCode: String) {
        channelErrorsPublisher()[errorCode]?.first?.let { error ->
            markErrorAsAcknowledged(error.errorCode)
            acknowledgementProperty?.let {
                // The hex id is parsed back to an int for the property, e.g. "1a" becomes 26, so
                // this is the inverse of the conversion in the acknowledgement subscription.
                appGateway.write(it, ErrorAcknowledgement(listOf(error.errorCode.toInt(HEX_RADIX))))
            }
        }
    }

    fun clearErrors() {
        channelErrorsPublisher.accept(mapOf())
    }

    /**
     * Get errors
     */
    fun getErrors(): Collection<Pair<ErrorCodeStream, Boolean>> {
        return channelErrorsPublisher().values
    }

    /**
     * Observe channel errors
     */
    override fun observeChannelErrors(): Observable<Map<String, Pair<ErrorCodeStream, Boolean>>> {
        return channelErrorsPublisher
    }

    /**
     * Initiate error listing on this channel
     */
    fun readErrors() {
        // The request carries count 0; the real count is handled by onErrorActionList when the
        // next control change arrives through the init subscription.
        val ctrl = ErrorCodeControl(ErrorAction.LIST, 0)
        appGateway.write(errorProvider.errorsControl(), ctrl)
    }
}
