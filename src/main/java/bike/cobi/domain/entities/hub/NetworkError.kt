/*
 * Activation failure that carries an ErrorResponse; hasNetworkError checks an Error's list for it.
 */
package bike.cobi.domain.entities.hub

import bike.cobi.domain.entities.ErrorResponse

class NetworkError(val errorCode: ErrorResponse) : HubActivationError()
