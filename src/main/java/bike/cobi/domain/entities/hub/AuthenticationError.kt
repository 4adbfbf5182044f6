/*
 * A HubActivationError singleton with no data, which an activation Error can list.
 */
package bike.cobi.domain.entities.hub

object AuthenticationError: HubActivationError()
