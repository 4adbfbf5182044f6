/*
 * Stateless singleton case of the sealed HubStatus hierarchy, carrying no data.
 */
package bike.cobi.domain.connectionbar

object HubSleeping : HubStatus()
