package bike.cobi.domain.services.track

import bike.cobi.domain.entities.callbacks.NetworkCallback
import bike.cobi.domain.entities.geo.Route
import bike.cobi.domain.services.track.persistence.CobiTrack
import io.reactivex.Single

/**
 * Common interface for route provider implementations.
 * Used under the facade [ITrackService].
 */
interface IRouteProvider {
    /**
     * The [TrackProvider] this [IRouteProvider] is handling.
     */
    val id: TrackProvider

    /**
     * @return All routes currently available to the user.
     */
    val routes: Single<List<Route>>

    /**
     * Authenticate the user with the given login code against the current [TrackProvider].
     *
     * @param code login code for the track provider.
     * @param callback receiving the authentication status after the request is finished.
     */
    fun authenticate(code: String?, callback: NetworkCallback<Boolean>?)

    /**
     * Deauthorize the application on the provider side.
     *
     * @param callback receiving the status of the deauthorize.
     */
    fun deauthorize(callback: NetworkCallback<Boolean>?)

    /**
     * Get the details for the given [route].
     */
    fun getRouteDetails(route: Route): Single<Route>

    /**
     * Checks if the user is authenticated with the current provider
     */
    val isAuthenticated: Boolean

    /**
     * Defines if the route provider implements a track upload
     *
     * @return true if the provider supports a track upload, otherwise false
     */
    fun supportsUpload(): Boolean

    /**
     * Uploads the provided [recordedTrack]
     *
     * @return [UploadTrackResult]
     */
    fun uploadTrack(recordedTrack: CobiTrack): Single<UploadTrackResult>
}
