/*
 * Validation result that carries the Connect action it wraps; equal when the actions are equal.
 */
package bike.cobi.rxble

data class Proceedable(val action: Connect) : ConnectActionValidationResult()
