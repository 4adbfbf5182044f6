/*
 * A hub release ends either as Success or as an Error holding HubReleaseError values, which are
 * empty by default.
 */
package bike.cobi.domain.entities.hub

sealed class HubReleaseResponse {
    object Success : HubReleaseResponse()
    class Error(val errors: List<HubReleaseError> = emptyList()) : HubReleaseResponse()
}
