/*
 * A HubActivationError singleton with no data, told apart from the other cases only by its type.
 */
package bike.cobi.domain.entities.hub

object HubUnknown: HubActivationError()
