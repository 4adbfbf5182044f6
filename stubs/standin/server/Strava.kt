// Stand-in for Strava's server (www.strava.com), an outside service these machines can't reach, for what the app
// calls. Its sign-in page is a plain stand-in: whoever gives an e-mail signs in as that athlete, and the browser goes
// back to the app's redirect URI with a code. The code is exchanged once, with the client's credentials, for an
// access token; deauthorize revokes the token. Uploads, with a valid Bearer token, are kept with their status worked
// out from the file: a FIT file whose header says so is processed into an activity, another is refused as malformed.
package standin.server

import java.util.UUID

object Strava : LocalServer() {

    class Athlete(val id: Int, val email: String, val firstname: String)

    class Upload(val id: Long, val athlete: Athlete, val name: String, val dataType: String, val file: ByteArray,
                 val status: String, val error: String?, val activityId: Long?)

    private val athletes = mutableMapOf<String, Athlete>()
    private val codes = mutableMapOf<String, Athlete>()
    private val tokens = mutableMapOf<String, Athlete>()
    val uploads = mutableListOf<Upload>()

    @Synchronized
    override fun answer(request: Request): Reply = when ("${request.method} ${request.path}") {
        "GET /oauth/authorize" -> SignInPage.show("Strava", request.query, "email", "rider@example.org")
        "POST /oauth/authorize" -> signIn(request.form())
        "POST /oauth/token" -> exchange(request.form())
        "POST /oauth/deauthorize" -> deauthorize(request.form())
        "POST /api/v3/uploads" -> upload(request)
        else -> Reply.json(mapOf("message" to "Record Not Found", "errors" to listOf(error("resource", "path", "invalid"))), 404)
    }

    private fun signIn(form: Map<String, String>): Reply {
        val clientId = form["client_id"]
        val redirectUri = form["redirect_uri"]
        if (clientId.isNullOrEmpty() || redirectUri.isNullOrEmpty()) return badRequest("Application", "redirect_uri")
        val email = form["email"]?.trim()
        if (email.isNullOrEmpty()) return SignInPage.redirect(redirectUri, mapOf("state" to "", "error" to "access_denied"))
        val athlete = athletes.getOrPut(email) { Athlete(athletes.size + 1, email, email.substringBefore('@')) }
        val code = UUID.randomUUID().toString()
        codes[code] = athlete
        return SignInPage.redirect(redirectUri, mapOf("state" to "", "code" to code, "scope" to (form["scope"] ?: "read")))
    }

    private fun exchange(form: Map<String, String>): Reply {
        val athlete = codes[form["code"]]
        if (form["grant_type"] != "authorization_code" || athlete == null || form["client_id"].isNullOrEmpty() ||
            form["client_secret"].isNullOrEmpty()) {
            return badRequest("AuthorizationCode", "code")
        }
        codes.remove(form["code"])
        val token = UUID.randomUUID().toString()
        tokens[token] = athlete
        return Reply.json(mapOf("token_type" to "Bearer", "access_token" to token, "athlete" to athlete))
    }

    private fun deauthorize(form: Map<String, String>): Reply {
        val token = form["access_token"]
        if (tokens.remove(token) == null) return unauthorized()
        return Reply.json(mapOf("access_token" to token))
    }

    private fun upload(request: Request): Reply {
        val athlete = tokens[request.bearer] ?: return unauthorized()
        val parts = request.multipart()
        val file = parts["file"] ?: return badRequest("Upload", "file")
        val dataType = parts["data_type"]?.let { String(it) }
        if (dataType !in listOf("fit", "fit.gz", "tcx", "tcx.gz", "gpx", "gpx.gz")) return badRequest("Upload", "data_type")
        // A FIT file's header: its size (12 or 14 bytes) first, ".FIT" at bytes 8 to 11.
        val readable = dataType != "fit" || (file.size >= 12 && (file[0].toInt() == 12 || file[0].toInt() == 14) &&
            String(file, 8, 4, Charsets.ISO_8859_1) == ".FIT")
        val id = uploads.size + 1L
        val name = parts["name"]?.let { String(it) } ?: ""
        val upload = if (readable) {
            Upload(id, athlete, name, dataType!!, file, "Your activity is ready.", null, 1000 + id)
        } else {
            Upload(id, athlete, name, dataType!!, file, "There was an error processing your activity.", "Improperly formatted data.", null)
        }
        uploads.add(upload)
        return Reply.json(mapOf("id" to upload.id, "id_str" to "${upload.id}", "external_id" to "${upload.name}.$dataType",
            "error" to upload.error, "status" to upload.status, "activity_id" to upload.activityId), 201)
    }

    private fun error(resource: String, field: String, code: String) = mapOf("resource" to resource, "field" to field, "code" to code)

    private fun badRequest(resource: String, field: String) =
        Reply.json(mapOf("message" to "Bad Request", "errors" to listOf(error(resource, field, "invalid"))), 400)

    private fun unauthorized() =
        Reply.json(mapOf("message" to "Authorization Error", "errors" to listOf(error("Athlete", "access_token", "invalid"))), 401)
}
