/*
 * Closed set of hub release failures, each one a singleton object with no data.
 */
package bike.cobi.domain.entities.hub

sealed class HubReleaseError {
    object HubAlreadyOwned : HubReleaseError()
    object UnknownError : HubReleaseError()
    object NetworkError : HubReleaseError()
}
