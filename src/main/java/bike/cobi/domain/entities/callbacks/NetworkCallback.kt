package bike.cobi.domain.entities.callbacks

import bike.cobi.domain.entities.ErrorResponse

/**
 * Interface for callbacks concerning the network requests, extends [WaitForObjectCallback] to add network related errors
 */
@Deprecated("Please consider using RxJava")
interface NetworkCallback<T>: WaitForObjectCallback<T>{

    /**
     * Callback with the given error
     */
    fun onErrorResponse(errorResponse: ErrorResponse)
}
