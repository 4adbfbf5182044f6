// A plain HTTP/1.1 server on this machine's loopback interface, on which the stand-ins for the outside servers the
// app calls (the vendor API, Strava, Komoot; see OutsideServers) answer. It starts on a free port on first use, runs
// a thread per connection and closes each connection after its reply.
package standin.server

import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder

class Request(
    val method: String,
    /** Decoded, without the query. */
    val path: String,
    val query: Map<String, String>,
    /** Names in lower case. */
    val headers: Map<String, String>,
    val body: ByteArray
) {
    val text: String get() = String(body, Charsets.UTF_8)

    /** The url-encoded form in the body. */
    fun form(): Map<String, String> = decodePairs(text)

    /** The token of an "Authorization: Bearer x" header. */
    val bearer: String? get() = headers["authorization"]?.takeIf { it.startsWith("Bearer ") }?.substring(7)?.trim()

    /** The parts of a multipart/form-data body by name. */
    fun multipart(): Map<String, ByteArray> {
        val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return emptyMap()
        val raw = String(body, Charsets.ISO_8859_1)
        return raw.split("--$boundary").mapNotNull { part ->
            val split = part.indexOf("\r\n\r\n")
            if (split < 0) return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, split))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    companion object {
        /** Pairs "a=1&b=2"; a name given more than once ("author=x&author=y") keeps its values joined by commas. */
        fun decodePairs(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }
            .groupBy({ URLDecoder.decode(it.substringBefore('='), "UTF-8") }, { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") })
            .mapValues { it.value.joinToString(",") }
    }
}

class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val type: String = "application/json",
    val headers: Map<String, String> = emptyMap()
) {
    companion object {
        private val gson = Gson()
        fun json(value: Any?, status: Int = 200): Reply = Reply(status, gson.toJson(value).toByteArray(Charsets.UTF_8))
        fun status(code: Int): Reply = Reply(code)
    }
}

abstract class LocalServer {

    /** The loopback port, the server started on first use. */
    val port: Int by lazy {
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        Thread({
            while (true) {
                val connection = socket.accept()
                Thread({ serve(connection) }, "${javaClass.simpleName}-connection").apply { isDaemon = true }.start()
            }
        }, javaClass.simpleName).apply { isDaemon = true }.start()
        socket.localPort
    }

    abstract fun answer(request: Request): Reply

    private fun serve(connection: Socket) = connection.use {
        val input = connection.getInputStream().buffered()
        val start = readLine(input)?.split(' ') ?: return
        if (start.size < 2) return
        val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val body = when {
            // When a request carries both Content-Length and chunked Transfer-Encoding,
            // Content-Length wins here, where HTTP/1.1 gives the chunked coding precedence.
            headers["content-length"] != null -> ByteArray(headers.getValue("content-length").toInt()).also {
                var read = 0
                while (read < it.size) read += input.read(it, read, it.size - read).takeIf { n -> n >= 0 } ?: break
            }
            headers["transfer-encoding"].equals("chunked", true) -> ByteArrayOutputStream().also { out ->
                while (true) {
                    val size = readLine(input)?.substringBefore(';')?.trim()?.toInt(16) ?: 0
                    // Trailer fields after the last chunk are left unread, unlike a full HTTP/1.1
                    // parser.
                    if (size == 0) break
                    out.write(ByteArray(size).also { chunk -> var r = 0; while (r < size) r += input.read(chunk, r, size - r) })
                    readLine(input)
                }
            }.toByteArray()
            else -> ByteArray(0)
        }
        val target = start[1]
        val request = Request(start[0], URLDecoder.decode(target.substringBefore('?').replace("+", "%2B"), "UTF-8"),
            Request.decodePairs(target.substringAfter('?', "")), headers, body)
        val reply = try {
            answer(request)
        } catch (e: Exception) {
            Reply(500, e.toString().toByteArray(), "text/plain")
        }
        // Every status below 400 gets the phrase OK and every other one gets Error, where HTTP/1.1
        // gives each status its own phrase (e.g. 201 Created, 404 Not Found).
        val head = StringBuilder("HTTP/1.1 ${reply.status} ${if (reply.status < 400) "OK" else "Error"}\r\n")
            .append("Content-Type: ${reply.type}\r\nContent-Length: ${reply.body.size}\r\nConnection: close\r\n")
        reply.headers.forEach { (name, value) -> head.append("$name: $value\r\n") }
        val output = connection.getOutputStream()
        output.write(head.append("\r\n").toString().toByteArray(Charsets.ISO_8859_1))
        output.write(reply.body)
        output.flush()
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return if (line.size() == 0) null else line.toString("ISO-8859-1")
            if (b == '\n'.code) return line.toString("ISO-8859-1").removeSuffix("\r")
            line.write(b)
        }
    }
}
