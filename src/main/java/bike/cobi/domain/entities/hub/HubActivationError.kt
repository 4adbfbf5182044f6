/*
 * Closed set of activation failure cases that an activation Error can hold in its list.
 */
package bike.cobi.domain.entities.hub

sealed class HubActivationError
