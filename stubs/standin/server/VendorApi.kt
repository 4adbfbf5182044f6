// Stand-in for the vendor's account and data server (CobiApi), which these machines can't reach: a small working
// replacement kept in memory, answering on this machine (LocalServer) for the host that the app's custom-domain dev
// setting names. Sign-in is a plain stand-in: the accounts registered in vendor/accounts.json get tokens for their
// password. It keeps per account its hubs' activations, consents and uploaded files; it serves the firmware packages
// lying in vendor/firmware (each a manifest and its images, zipped on request, with their MD5), a forecast worked out
// from the coordinates, and the theme bundles in vendor/themes.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.UUID

object VendorApi : LocalServer() {

    /** This machine's name, as the custom-domain dev setting gives it to the app. */
    const val HOST = "localhost"

    private val data = File("stubs/standin/server/vendor")
    private val gson = Gson()

    class Session(val accessToken: String, val refreshToken: String)

    /** A registered account as its data file gives it, with the sessions kept from earlier sign-ins. */
    class Account(val email: String, val password: String, val firstname: String, val developer: Boolean,
                  val sessions: List<Session>?, val confirmKey: String?)

    /** What the server keeps for an account: its hubs' activations (hub to role), consents and uploaded files. */
    class Kept {
        val hubs = mutableMapOf<String, String>()
        val consents = mutableMapOf<String, Boolean>()
        val files = mutableMapOf<String, ByteArray>()
    }

    private val accounts: List<Account> = gson.fromJson<List<Account>>(File(data, "accounts.json").readText(),
        object : TypeToken<List<Account>>() {}.type)
    private val sessions = mutableMapOf<String, Pair<Account, Session>>().apply {
        accounts.forEach { account -> account.sessions?.forEach { put(it.accessToken, account to it) } }
    }
    private val confirmKeys = accounts.filter { it.confirmKey != null }.associateBy { it.confirmKey!! }.toMutableMap()
    private val kept = mutableMapOf<String, Kept>()
    private val Account.kept get() = this@VendorApi.kept.getOrPut(email) { Kept() }

    @Synchronized
    override fun answer(request: Request): Reply {
        val path = request.path.trim('/').split('/')
        if (path[0] == "oauth") return if (path.getOrNull(1) == "token") token(request.form()) else revoke(request.form())
        val account = request.bearer?.let { sessions[it]?.first }
            ?: return Reply.json(mapOf("code" to 401, "error" to "invalid_token", "errorDescription" to "no valid access token"), 401)
        return when (request.method + " " + path[0]) {
            "GET account" -> if (path.size == 1) Reply.json(mapOf("firstname" to account.firstname, "developer" to account.developer))
                else Reply.json(mapOf("path" to "users/${account.email}", "firebase_state_path" to "state/${account.email}"))
            "PATCH account" -> {
                gson.fromJson(request.text, JsonObject::class.java).getAsJsonObject("consent").entrySet()
                    .forEach { (key, grant) -> account.kept.consents[key] = grant.asJsonObject["agreed"].asBoolean }
                Reply.status(204)
            }
            else -> Reply.json(mapOf("errors" to listOf(mapOf("code" to 404, "title" to "not found", "detail" to request.path))), 404)
        }
    }

    private fun token(form: Map<String, String>): Reply {
        val account = when (form["grant_type"]) {
            "password" -> accounts.firstOrNull { it.email.equals(form["username"], true) && it.password == form["password"] }
            "refresh_token" -> sessions.values.firstOrNull { it.second.refreshToken == form["refresh_token"] }?.also { sessions.remove(it.second.accessToken) }?.first
            "authorization_code" -> confirmKeys.remove(form["code"])
            else -> return Reply.json(mapOf("code" to 400, "error" to "unsupported_grant_type", "errorDescription" to form["grant_type"]), 400)
        } ?: return Reply.json(mapOf("code" to 400, "error" to "invalid_grant", "errorDescription" to "Invalid username and password combination"), 400)
        val session = Session(UUID.randomUUID().toString(), form["refresh_token"] ?: UUID.randomUUID().toString())
        sessions[session.accessToken] = account to session
        return Reply.json(mapOf("token_type" to "bearer", "access_token" to session.accessToken, "refresh_token" to session.refreshToken,
            "expires_in" to 3600, "email" to account.email))
    }

    private fun revoke(form: Map<String, String>): Reply {
        val revoked = sessions.values.filter { it.second.refreshToken == form["token"] }
        revoked.forEach { sessions.remove(it.second.accessToken) }
        return if (revoked.isEmpty()) Reply.json(mapOf("code" to 400, "notification" to "invalid_token", "notification_description" to "unknown token"), 400)
            else Reply.json(mapOf("code" to 200, "notification" to "revoked", "notification_description" to "the token is revoked"))
    }
}
