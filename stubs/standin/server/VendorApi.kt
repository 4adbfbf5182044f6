// Stand-in for the vendor's account and data server (CobiApi), which these machines can't reach: a small working
// replacement kept in memory, answering on this machine (LocalServer) for the host that the app's custom-domain dev
// setting names. Sign-in is a plain stand-in: the accounts registered in vendor/accounts.json get tokens for their
// password. It keeps per account its hubs' activations, consents and uploaded files; it serves the firmware packages
// lying in vendor/firmware, the Pro hubs', in vendor/firmware/air the Air hub's and in vendor/firmware/rearlight the rear
// light's (each a manifest and its images, zipped on request, with their MD5), a forecast worked out from the
// coordinates, and the theme bundles in vendor/themes.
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

    /** A registered account as its data file gives it, with its activated hubs and the sessions of earlier sign-ins. */
    class Account(val email: String, val password: String, val firstname: String, val developer: Boolean,
                  val hubs: List<String>?, val sessions: List<Session>?, val confirmKey: String?)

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
    val kept = mutableMapOf<String, Kept>()
    private val Account.kept get() = this@VendorApi.kept.getOrPut(email) { Kept().also { kept -> hubs?.forEach { kept.hubs[it] = "owner" } } }

    @Synchronized
    override fun answer(request: Request): Reply {
        val path = request.path.trim('/').split('/')
        if (path[0] == "oauth") return if (path.getOrNull(1) == "token") token(request.form()) else revoke(request.form())
        if (path[0] == "files") return file(path.drop(1).joinToString("/"))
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
            "GET hubs" -> if (path.size == 1) Reply.json(account.kept.hubs.keys.mapNotNull { hubs[it] }
                .map { mapOf("sku" to it.sku, "type" to it.type, "mac" to it.mac.replace(':', '-'), "bikeId" to it.serial) })
                else if (path[2] == "firmware") firmware(path[1].substringBefore('+'), request.query) else activation(account, path[1].substringBefore('+'), "GET")
            "POST hubs", "DELETE hubs" -> if (path[2] == "release") release(account, path[1].substringBefore('+'))
                else activation(account, path[1].substringBefore('+'), request.method)
            "GET weather" -> weather(request.query.getValue("lat").toDouble(), request.query.getValue("lon").toDouble())
            "PUT diagnostics", "PUT logs" -> {
                account.kept.files[path.drop(1).joinToString("/")] = request.body
                Reply.json(mapOf("data" to mapOf("resource" to request.path, "message" to "stored ${request.body.size} bytes")), 201)
            }
            "GET themes" -> Reply.json(request.query["author"].orEmpty().split(',').mapNotNull { themes[it] })
            "GET oems" -> oems[path[1]]?.let { Reply.json(it) } ?: Reply.json(mapOf("errors" to listOf(mapOf("code" to 404, "title" to "unknown oem"))), 404)
            else -> Reply.json(mapOf("errors" to listOf(mapOf("code" to 404, "title" to "not found", "detail" to request.path))), 404)
        }
    }

    /** A hub as it left the factory. */
    class Hub(val serial: String, val sku: String, val type: String, val mac: String)

    private val hubs: Map<String, Hub> = gson.fromJson<List<Hub>>(File(data, "hubs.json").readText(),
        object : TypeToken<List<Hub>>() {}.type).associateBy { it.serial }

    private fun owner(serial: String) = accounts.firstOrNull { serial in it.kept.hubs }?.email

    private fun activation(account: Account, serial: String, method: String): Reply {
        if (serial !in hubs) return Reply.json(mapOf("errors" to listOf(mapOf("code" to 2500001, "title" to "unknown hub", "detail" to serial))), 404)
        val owner = owner(serial)
        if (method == "DELETE") {
            val removed = account.kept.hubs.remove(serial) != null
            return Reply.json(mapOf("data" to mapOf("removedActivation" to removed, "removedUserConfig" to removed)))
        }
        if (owner != null && owner != account.email)
            return Reply.json(mapOf("errors" to listOf(mapOf("code" to 2500002, "title" to "hub activated by another account", "detail" to serial))), 403)
        if (method == "POST") account.kept.hubs[serial] = "owner"
        return Reply.json(mapOf("data" to mapOf("role" to (account.kept.hubs[serial] ?: "unassigned"), "sharingMode" to "private")))
    }

    private fun release(account: Account, serial: String): Reply {
        val owner = owner(serial)
        if (owner != null && owner != account.email)
            return Reply.json(mapOf("errors" to listOf(mapOf("code" to 2500006, "title" to "hub owned by another account", "detail" to serial))), 403)
        account.kept.hubs.remove(serial)
        return Reply.json(mapOf("errors" to emptyList<Any>()))
    }

    /**
     * The firmware packages in vendor/firmware/<version> (the Pro hubs'), vendor/firmware/air/<version> and
     * vendor/firmware/rearlight/<version>, by that path: each a manifest and the images it names, zipped once; an image
     * that is a folder (a Nordic DFU archive, which may hold a manifest of its own) is zipped in turn.
     */
    private val packages: Map<String, ByteArray> by lazy {
        File(data, "firmware").let { root -> root.walk().filter { File(it, "manifest.json").isFile && !File(it.parentFile, "manifest.json").isFile }
            .associate { it.toRelativeString(root) to zip(it) } }
    }

    private fun zip(folder: File): ByteArray {
        val zip = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(zip).use { out ->
            folder.listFiles()!!.sortedBy { it.name }.forEach {
                out.putNextEntry(java.util.zip.ZipEntry(it.name).apply { time = 0 })
                out.write(if (it.isDirectory) zip(it) else it.readBytes())
                out.closeEntry()
            }
        }
        return zip.toByteArray()
    }

    /**
     * A hub it holds gets the newest package of its kind (the Air hub the newest in vendor/firmware/air, a Pro hub the
     * newest in vendor/firmware), any other device the app asks about (its rear light) the newest rear-light one,
     * among those the app supports: no newer major and minor version than the one it requires.
     */
    private fun firmware(serial: String, query: Map<String, String>): Reply {
        val folder = when (hubs[serial]?.sku) { null -> "rearlight"; "COBI-AIR-1" -> "air"; else -> "" }
        val installed = query["installed"].orEmpty()
        val supported = query["required"]?.split('.')?.take(2)?.joinToString(".")
        val versions = packages.keys.filter { it.substringBeforeLast('/', "") == folder }.associateBy { it.substringAfterLast('/') }
            .filterKeys { supported == null || byVersion.compare(it.split('.').take(2).joinToString("."), supported) <= 0 }
        val newest = versions.keys.maxWithOrNull(byVersion)?.takeIf { byVersion.compare(it, installed) > 0 }?.let(versions::getValue)
            ?: return Reply.json(mapOf("errors" to listOf(mapOf("code" to 404, "title" to "no newer firmware"))), 404)
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(packages.getValue(newest)).joinToString("") { "%02x".format(it) }
        return Reply.json(mapOf("checksum" to md5, "released" to java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(File(data, "firmware/$newest").lastModified()),
            "uri" to "https://$HOST/files/firmware/$newest.zip"))
    }

    private val byVersion = Comparator<String> { a, b ->
        val (x, y) = listOf(a, b).map { version -> version.split('.').map { it.toIntOrNull() ?: 0 } }
        (0 until maxOf(x.size, y.size)).map { (x.getOrNull(it) ?: 0).compareTo(y.getOrNull(it) ?: 0) }.firstOrNull { it != 0 } ?: 0
    }

    /** A firmware package zipped, or a file lying in vendor/files (theme logos). */
    private fun file(name: String): Reply {
        packages[name.removePrefix("firmware/").removeSuffix(".zip")]?.let { return Reply(200, it, "application/zip") }
        val file = File(data, "files/$name")
        return if (file.isFile && file.canonicalPath.startsWith(File(data, "files").canonicalPath)) Reply(200, file.readBytes(), "image/svg+xml")
            else Reply.status(404)
    }

    /**
     * A plain forecast worked out from the coordinates: warmer towards the equator, the clouds by longitude, the day
     * by the sun's hour there, an hour of rain every few hours.
     */
    private fun weather(lat: Double, lon: Double): Reply {
        val now = System.currentTimeMillis() / 1000
        val offset = Math.round(lon / 15) * 3600
        fun point(at: Long, duration: Int): Map<String, Any> {
            val hour = ((at + offset) / 3600 % 24).toInt()
            val temperature = (30 - Math.abs(lat) / 2 + 4 * Math.sin((hour - 9) * Math.PI / 12)).toInt()
            val rain = (at / 3600 + Math.abs(lon).toLong()) % 5 == 0L
            return mapOf("timestamp" to at, "duration" to duration, "gmtOffset" to offset, "isDayTime" to (hour in 6..19),
                "cloudIcon" to (Math.abs(lon).toInt() + hour) % 3, "temperature" to temperature,
                "lowestTemperature" to temperature - 4, "highestTemperature" to temperature + 4,
                "precipitationPresentation" to listOf(mapOf("type" to listOf(if (rain) "rain" else "no-precip"), "amount" to listOf(if (rain) 40 else 0))))
        }
        return Reply.json(mapOf("now" to point(now, 0), "nearTerm" to (1..8).map { point(now + it * 900, 900) },
            "longTerm" to (1..24).map { point(now - now % 3600 + it * 3600, 3600) }))
    }

    /** The theme bundles in vendor/themes by author, and the OEM profiles in vendor/oems by handle. */
    private val themes: Map<String, Any> by lazy { jsonFiles("themes") }
    private val oems: Map<String, Any> by lazy { jsonFiles("oems") }

    private fun jsonFiles(folder: String): Map<String, Any> = (File(data, folder).listFiles() ?: emptyArray())
        .associate { it.nameWithoutExtension to gson.fromJson(it.readText(), Any::class.java) }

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
