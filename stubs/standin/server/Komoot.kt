// Stand-in for Komoot's servers, outside services these machines can't reach, for what the app calls: auth.komoot.de's
// OAuth (its sign-in page a plain stand-in: whoever gives an e-mail signs in as that user; the code is exchanged once,
// by the client it was issued to, with the same redirect URI, for an access token that expires and a refresh token)
// and external-api.komoot.de's tours. The users and their tours lie in komoot/tours.json (each tour's coordinates as
// [lat, lng, alt]); a tour's distance, duration, climb, start point, waypoints and the time at each coordinate are
// worked out from them. Uploaded tours are kept as the signed-in user's. Each tours call checks the Bearer token.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.ByteArrayInputStream
import java.io.File
import java.util.UUID
import java.util.zip.GZIPInputStream
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object Komoot : LocalServer() {

    /** How long an access token holds, in seconds. */
    private const val TOKEN_LIFETIME = 3600

    class User(val username: String, val email: String, @SerializedName("display_name") val displayName: String,
               val tours: MutableList<Tour>)

    class Tour(val id: Long, val name: String, val sport: String, val type: String, val status: String, val date: String?,
               /** [lat, lng, alt] each. */
               val coordinates: List<DoubleArray>)

    private class Data(val users: List<User>)

    private class Grant(val clientId: String, val redirectUri: String, val user: User)

    private class Token(val user: User, val expires: Long)

    private val users = Gson().fromJson(File("stubs/standin/server/komoot/tours.json")
        .readText(), Data::class.java).users.toMutableList()
    private val codes = mutableMapOf<String, Grant>()
    private val tokens = mutableMapOf<String, Token>()
    private val refreshTokens = mutableMapOf<String, User>()

    @Synchronized
    override fun answer(request: Request): Reply {
        val path = request.path
        return when {
            request.method == "GET" && path == "/oauth/authorize" ->
                SignInPage.show("komoot", request.query, "email", users.first().email)
            request.method == "POST" && path == "/oauth/authorize" -> signIn(request.form())
            request.method == "POST" && path == "/oauth/token" -> exchange(request)
            !path.startsWith("/v007/") -> notFound()
            else -> {
                val token = tokens[request.bearer]
                    ?: return oauthError(401, "invalid_token", "Invalid access token: ${request.bearer}")
                if (token.expires < System.currentTimeMillis()) {
                    return oauthError(401, "invalid_token", "Access token expired: ${request.bearer}")
                }
                tours(request, token.user)
            }
        }
    }

    private fun signIn(form: Map<String, String>): Reply {
        val clientId = form["client_id"]
        val redirectUri = form["redirect_uri"]
        if (clientId.isNullOrEmpty() || redirectUri.isNullOrEmpty()) return oauthError(400, "invalid_request", "redirect_uri")
        val email = form["email"]?.trim()
        if (email.isNullOrEmpty()) return SignInPage.redirect(redirectUri, mapOf("error" to "access_denied"))
        val user = users.find { it.email == email }
            ?: User("${users.size + 1}", email, email.substringBefore('@'), mutableListOf()).also { users.add(it) }
        val code = UUID.randomUUID().toString().substring(0, 8)
        // Codes here never expire and stay until they are exchanged, where OAuth 2.0 requires an
        // authorization code to expire shortly after it is issued.
        codes[code] = Grant(clientId, redirectUri, user)
        return SignInPage.redirect(redirectUri, mapOf("code" to code))
    }

    /** The client authenticates with Basic credentials, its id and secret; the grant type says what it exchanges. */
    private fun exchange(request: Request): Reply {
        val basic = request.headers["authorization"]?.takeIf { it.startsWith("Basic ") }?.substring(6)
        // Any client id that comes with a non-empty secret gets through; the secret is never
        // matched against a registered client, as a real OAuth server does.
        val clientId = basic?.let { String(java.util.Base64.getDecoder().decode(it.trim())) }?.split(':')
            ?.takeIf { it.size == 2 && it[1].isNotEmpty() }?.get(0)?.trim()
            ?: return oauthError(401, "invalid_client", "Bad client credentials")
        val form = request.form()
        val user = when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = codes[form["code"]]
                if (grant == null || grant.clientId != clientId || grant.redirectUri != form["redirect_uri"]) {
                    return oauthError(400, "invalid_grant", "Invalid authorization code: ${form["code"]}")
                }
                codes.remove(form["code"])
                grant.user
            }
            "refresh_token" -> refreshTokens[form["refresh_token"]]
                ?: return oauthError(401, "invalid_token", "Invalid refresh token: ${form["refresh_token"]}")
            else -> return oauthError(400, "unsupported_grant_type", "Unsupported grant type: ${form["grant_type"]}")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = Token(user, System.currentTimeMillis() + TOKEN_LIFETIME * 1000L)
        val refresh = form["refresh_token"] ?: UUID.randomUUID().toString().also { refreshTokens[it] = user }
        return Reply.json(mapOf("access_token" to token, "refresh_token" to refresh, "token_type" to "bearer",
            "expires_in" to TOKEN_LIFETIME - 1, "username" to user.username))
    }

    private fun tours(request: Request, user: User): Reply {
        val path = request.path
        Regex("/v007/users/([^/]+)/tours/?").matchEntire(path)?.let { match ->
            if (request.method != "GET") return notFound()
            val owner = users.find { it.username == match.groupValues[1] } ?: return notFound()
            val type = request.query["type"]
            val listed = owner.tours.filter { (owner == user || it.status == "public") && (type == null || it.type == type) }
            // Every matching tour comes back in one page here, since no page or limit in the query
            // is read.
            return Reply.json(mapOf("_embedded" to mapOf("tours" to listed.map { summary(owner, it) }),
                "page" to mapOf("size" to listed.size, "totalElements" to listed.size, "totalPages" to 1, "number" to 0)))
        }
        Regex("/v007/tours/(\\d+)").matchEntire(path)?.let { match ->
            if (request.method != "GET") return notFound()
            val owner = users.find { owner -> owner.tours.any { it.id == match.groupValues[1].toLong() } } ?: return notFound()
            val tour = owner.tours.first { it.id == match.groupValues[1].toLong() }
            if (owner != user && tour.status != "public") return Reply.json(mapOf("error" to "AccessDenied"), 403)
            val summary = summary(owner, tour)
            if ("coordinates" in request.query["_embedded"].orEmpty().split(',')) {
                @Suppress("UNCHECKED_CAST")
                (summary.getValue("_embedded") as MutableMap<String, Any>)["coordinates"] = mapOf("items" to items(tour))
            }
            return Reply.json(summary)
        }
        if (request.method == "POST" && Regex("/v007/tours/?").matches(path)) return upload(request, user)
        return notFound()
    }

    /** The sent tour (its body gzipped or plain), kept as the user's with the time at each coordinate it gives. */
    private fun upload(request: Request, user: User): Reply {
        val body = if (request.body.size > 1 && request.body[0] == 0x1f.toByte() && request.body[1] == 0x8b.toByte()) {
            GZIPInputStream(ByteArrayInputStream(request.body)).readBytes()
        } else {
            request.body
        }
        val sent = try {
            Gson().fromJson(String(body, Charsets.UTF_8), JsonObject::class.java)
        } catch (e: RuntimeException) {
            null
        } ?: return Reply.json(mapOf("error" to "MalformedRequest"), 400)
        val items = sent.getAsJsonObject("_embedded")?.getAsJsonObject("coordinates")?.getAsJsonArray("items")
            ?.map { it.asJsonObject }.orEmpty()
        if (items.isEmpty() || !sent.has("sport")) return Reply.json(mapOf("error" to "MalformedRequest"), 400)
        val tour = Tour(users.flatMap { it.tours }.maxOfOrNull { it.id }?.plus(1) ?: 1, sent.get("name")?.asString ?: "",
            sent.get("sport").asString, sent.get("type")?.asString ?: "tour_recorded", sent.get("status")?.asString ?: "private",
            sent.get("date")?.asString, items.map {
                doubleArrayOf(it.get("lat").asDouble, it.get("lng").asDouble, it.get("alt")?.asDouble ?: 0.0, it.get("t")?.asDouble ?: -1.0)
            })
        user.tours.add(tour)
        return Reply.json(summary(user, tour), 201)
    }

    private fun summary(owner: User, tour: Tour): MutableMap<String, Any?> {
        val points = tour.coordinates
        val distance = (1 until points.size).sumOf { metres(points[it - 1], points[it]) }
        val climbs = (1 until points.size).map { points[it][2] - points[it - 1][2] }
        val duration = if (points.last().size > 3 && points.last()[3] >= 0) points.last()[3] / 1000 else distance / speed(tour.sport)
        fun location(point: DoubleArray) = mapOf("lat" to point[0], "lng" to point[1], "alt" to point[2])
        return mutableMapOf("id" to tour.id, "type" to tour.type, "name" to tour.name, "sport" to tour.sport,
            "status" to tour.status, "date" to tour.date, "distance" to distance, "duration" to duration.toLong(),
            "elevation_up" to climbs.filter { it > 0 }.sum(), "elevation_down" to -climbs.filter { it < 0 }.sum(),
            "start_point" to location(points.first()),
            "path" to listOf(0, points.size - 1).map { mapOf("location" to location(points[it]), "index" to it) },
            "_embedded" to mutableMapOf<String, Any>("creator" to mapOf("username" to owner.username, "display_name" to owner.displayName)))
    }

    /** Each coordinate with the time, in milliseconds from the start, that it is reached at the sport's speed. */
    private fun items(tour: Tour): List<Map<String, Any>> {
        var metres = 0.0
        return tour.coordinates.mapIndexed { i, point ->
            if (i > 0) metres += metres(tour.coordinates[i - 1], point)
            val t = if (point.size > 3 && point[3] >= 0) point[3] else metres / speed(tour.sport) * 1000
            mapOf("lat" to point[0], "lng" to point[1], "alt" to point[2], "t" to t.toLong())
        }
    }

    /** Metres per second. */
    private fun speed(sport: String) = when {
        sport == "racebike" -> 25.0
        sport.startsWith("mtb") -> 14.0
        sport == "touringbicycle" -> 18.0
        sport == "citybike" -> 15.0
        else -> 4.5
    } / 3.6

    private fun metres(a: DoubleArray, b: DoubleArray): Double {
        val dLat = Math.toRadians(b[0] - a[0])
        val dLng = Math.toRadians(b[1] - a[1])
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a[0])) * cos(Math.toRadians(b[0])) * sin(dLng / 2).pow(2)
        return 2 * 6371000 * asin(sqrt(h))
    }

    private fun oauthError(status: Int, error: String, description: String) =
        Reply.json(mapOf("error" to error, "error_description" to description), status)

    private fun notFound() = Reply.json(mapOf("error" to "NotFound"), 404)
}
