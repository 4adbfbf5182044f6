// The plain sign-in page that the stand-ins for Strava's and Komoot's OAuth servers show in place of their own: a form
// with one field (the name the person signs in with) that posts the authorization request back, and the redirect to
// the app's redirect URI that answers it.
package standin.server

import java.net.URLEncoder

internal object SignInPage {

    /** The page for an OAuth authorize request: the request's parameters go back with the form as hidden fields. */
    fun show(service: String, query: Map<String, String>, field: String, value: String): Reply {
        val hidden = query.entries.joinToString("") { (name, v) -> "<input type=\"hidden\" name=\"${escape(name)}\" value=\"${escape(v)}\">" }
        return Reply(200, ("<html><body><h1>Sign in to $service</h1><form method=\"post\" action=\"/oauth/authorize\">$hidden" +
                "<input name=\"$field\" value=\"${escape(value)}\"><button type=\"submit\">Authorize</button></form></body></html>")
            .toByteArray(Charsets.UTF_8), "text/html; charset=utf-8")
    }

    /** Sends the browser to the redirect URI with the parameters added to its query. */
    fun redirect(redirectUri: String, parameters: Map<String, String>): Reply {
        val query = parameters.entries.joinToString("&") { (name, value) -> "$name=${URLEncoder.encode(value, "UTF-8")}" }
        return Reply(302, headers = mapOf("Location" to redirectUri + (if ('?' in redirectUri) "&" else "?") + query))
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
}
