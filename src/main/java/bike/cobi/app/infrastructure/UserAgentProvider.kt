/*
 * Supplies Config's fixed user agent string wherever an IUserAgentProvider is injected.
 */
package bike.cobi.app.infrastructure

import bike.cobi.plugin.track.provider.strava.IUserAgentProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserAgentProvider @Inject constructor() : IUserAgentProvider {
    override fun invoke(): String = Config.USER_AGENT
}
