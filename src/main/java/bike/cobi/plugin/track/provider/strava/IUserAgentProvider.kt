/*
 * Supplies the User-Agent string that StravaApiFactory adds to every Strava request.
 */
package bike.cobi.plugin.track.provider.strava

interface IUserAgentProvider {
    operator fun invoke(): String
}
