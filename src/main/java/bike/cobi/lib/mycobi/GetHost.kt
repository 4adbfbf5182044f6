/*
 * Resolves the API host name, with no scheme or path, from developer preferences.
 */
package bike.cobi.lib.mycobi

import bike.cobi.domain.services.preferences.DevPreferencesService

import javax.inject.Inject

class GetHost @Inject constructor(private val devPreferencesService: DevPreferencesService) {

    operator fun invoke(): String {
        // The stored domain is used as an ordinal, so 0 is PRODUCTION and 3 is CUSTOM.
        val api: API = API.values()[devPreferencesService.getDomain()]
        val customDomain = devPreferencesService.getCustomDomain()
        return when (api) {
            // A null or blank custom domain falls back to the development host.
            API.CUSTOM -> if (customDomain != null && !customDomain.isBlank())
                customDomain else "dev.api.example"
            API.DEVELOPMENT -> "dev.api.example"
            API.TESTING -> "test.api.example"
            API.PRODUCTION -> "connect.api.example"
        }
    }

}
