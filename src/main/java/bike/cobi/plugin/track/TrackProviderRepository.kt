/*
 * Holds the Strava and Komoot route providers in a map keyed by each provider's own id. The map is
 * built lazily on first lookup, and the providers are served as a list or by id.
 */
package bike.cobi.plugin.track

import bike.cobi.domain.plugins.ITrackProviderRepository
import bike.cobi.domain.services.track.IRouteProvider
import bike.cobi.domain.services.track.TrackProvider
import bike.cobi.plugin.track.provider.AbstractRouteProvider
import bike.cobi.plugin.track.provider.komoot.KomootRouteProvider
import bike.cobi.plugin.track.provider.strava.StravaRouteProvider

class TrackProviderRepository(
    stravaRouteProvider: StravaRouteProvider,
    komootRouteProvider: KomootRouteProvider
) : ITrackProviderRepository {

    private val trackProviders: Map<TrackProvider, AbstractRouteProvider> by lazy {
        mapOf(stravaRouteProvider.id to stravaRouteProvider,
                komootRouteProvider.id to komootRouteProvider)
    }

    override fun getAllTrackProviders(): List<IRouteProvider> = trackProviders.values.toList()

    override fun getTrackProvider(provider: TrackProvider): IRouteProvider? {
        // Returns null when no provider has that id; if both providers shared an id, only the
        // Komoot one would remain.
        return trackProviders[provider]
    }

}
