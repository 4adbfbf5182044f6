/*
 * Singleton for a successful activation; match passes it to ifSuccess.
 */
package bike.cobi.domain.entities.hub

object Success : HubActivationResponse()
