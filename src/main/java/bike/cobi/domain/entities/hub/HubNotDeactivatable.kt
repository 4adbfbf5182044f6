/*
 * A HubActivationError singleton with no data; its type alone identifies the case.
 */
package bike.cobi.domain.entities.hub

object HubNotDeactivatable: HubActivationError()
