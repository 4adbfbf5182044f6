package bike.cobi.rxble

/**
 * Whether a Connect action may proceed or is aborted because of the current connection state.
 */
sealed class ConnectActionValidationResult
