package bike.cobi.domain.plugins

import bike.cobi.domain.services.track.IRouteProvider
import bike.cobi.domain.services.track.TrackProvider

/***
 * TrackProvider repository.
 * Used for getting the concrete TrackProvider(router).
 */
interface ITrackProviderRepository {
    /**
     * Get all TrackProviders.
     *
     * @return Track providers list.
     */
    fun getAllTrackProviders(): List<IRouteProvider>

    /**
     * Get TrackProvider by provider.
     *
     * @param provider Specifies the TrackProvider.
     *
     * @return TrackProvider, or null if there is none.
     */
    fun getTrackProvider(provider: TrackProvider): IRouteProvider?
}
