package bike.cobi.domain.services.peripherals

import bike.cobi.domain.spec.protocol.definitions.Channel
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream
import io.reactivex.Observable

/**
 * Public top-level constant, so any code importing this package can compare error codes against
 * it.
 */
const val ERROR_CODE_PRE_MY19_INCOMPATIBILITY = "44A"

/**
 * The Boolean in every error entry is true for a warning and false for an error. getErrorLevel
 * summarises all channels, and acknowledgeError selects an entry by channel and code string.
 */
interface IErrorCodeService {
    /**
     * Add/Update a listener.
     */
    fun addListener(listener: ICOBIErrorCodesListener)
    /**
     * Remove a listener.
     */
    fun removeListener(listener: ICOBIErrorCodesListener)
    /**
     * Returns the current error level being raised.  This could be for any of the
     * Channels.
     */
    fun getErrorLevel(): ErrorLevel
    /**
     * Returns all errors for all Channels.
     *
     * Returns a [List] of [Triple] of the following:
     * [0] [ErrorCodeStream] Error code which holds code and protocol
     * [1] [Channel] the Channel the error was received on
     * [2] Bool true if warning, false if error
     */
    fun getAllErrors(): List<Triple<ErrorCodeStream, Channel, Boolean>>
    /**
     * Returns 0 or more errors for the supplied Channel.
     *
     * Returns a [List] of [Pair] of the following:
     * [0] [ErrorCodeStream] Error code which holds code and protocol
     * [1] Bool true if warning, false if error
     *
     * Returns empty if none.
     */
    fun getErrors(channel: Channel): List<Pair<ErrorCodeStream, Boolean>>
    /**
     * Clears an error for a channel, e.g. acknowledges a warning.
     */
    fun acknowledgeError(channel: Channel, errorCode: String)
    /**
     * Observable that provides the current aggregated error count across all channels
     * as well as hub ready state
     * @return [Observable] [ErrorCodesState] error count and hub ready state
     */
    fun observeErrorCountRx(): Observable<ErrorCodesState>
}
