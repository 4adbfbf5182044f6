/*
 * Stateless singleton case of the sealed HubStatus hierarchy.
 */
package bike.cobi.domain.connectionbar

object HubNotConnected : HubStatus()
