/*
 * Failed activation result that lists every error found; the list is empty by default.
 */
package bike.cobi.domain.entities.hub

class Error(val errors: List<HubActivationError> = emptyList()) : HubActivationResponse()
