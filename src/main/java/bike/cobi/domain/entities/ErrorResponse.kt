package bike.cobi.domain.entities

/**
 * Custom error state to handle several responses
 */
enum class ErrorResponse {

    /**
     * Delivered through NetworkCallback.onErrorResponse when a network request fails.
     */
    NETWORK_ERROR, BAD_REQUEST, UNAUTHORIZED, FORBIDDEN, NOT_FOUND, TIMEOUT, GENERAL_ERROR;
}
