/*
 * Singleton ConnectActionValidationResult case; it carries no data, only its identity.
 */
package bike.cobi.rxble

internal object AbortedDueToTryingToReEstablish : ConnectActionValidationResult()
