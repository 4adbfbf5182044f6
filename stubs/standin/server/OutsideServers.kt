// The outside servers the app calls, by host name, each answered by its stand-in on this machine (LocalServer). The
// vendor API's host is this machine's name, given to the app by its custom-domain dev setting (GetHost, API.CUSTOM).
package standin.server

object OutsideServers {

    fun serverFor(host: String): LocalServer? = when (host) {
        VendorApi.HOST -> VendorApi
        "www.strava.com" -> Strava
        "auth.komoot.de", "external-api.komoot.de" -> Komoot
        else -> null
    }
}
