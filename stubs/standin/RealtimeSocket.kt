// Stand-in for Supabase's realtime socket, the part the app's Supabase client subscribes with: a WebSocket
// server on this machine (RFC 6455 frames, text only) speaking the Phoenix channel messages of realtime's
// protocol 1.0.0 (phx_join with postgres_changes, heartbeat, phx_leave). A row the stand-in server stores in
// a table is sent to each channel that joined for that table with a matching filter. Not part of the app;
// StandInServer starts it, and the system property racehub.realtime points the app's realtime socket at it.
package standin

import com.squareup.moshi.Moshi
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

class RealtimeSocket {
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private var server: ServerSocket? = null
    private val clients = CopyOnWriteArrayList<Client>()
    private val ids = AtomicLong(1)

    val url: String get() = "http://127.0.0.1:${server!!.localPort}/"

    fun start() {
        val s = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        server = s
        thread(isDaemon = true, name = "standin-realtime") {
            while (!s.isClosed) {
                val connection = try { s.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { serve(connection) }
            }
        }
    }

    fun stop() {
        server?.close()
        clients.forEach { runCatching { it.connection.close() } }
        clients.clear()
    }

    /** A channel's subscription to a table's changes; [id] is the one the join reply gave it. */
    private class Subscription(val topic: String, val id: Long, val table: String?, val filter: String?)

    private inner class Client(val connection: Socket) {
        val subscriptions = CopyOnWriteArrayList<Subscription>()

        @Synchronized
        fun send(message: Map<String, Any?>) {
            val bytes = json.toJson(message).toByteArray()
            val out = connection.getOutputStream()
            out.write(0x81)
            when {
                bytes.size < 126 -> out.write(bytes.size)
                bytes.size < 65536 -> { out.write(126); out.write(bytes.size shr 8); out.write(bytes.size and 0xff) }
                else -> { out.write(127); for (shift in 56 downTo 0 step 8) out.write(((bytes.size.toLong() shr shift) and 0xff).toInt()) }
            }
            out.write(bytes)
            out.flush()
        }
    }

    /** Sends the [row] inserted into [table] to each channel that joined for the table and whose filter it matches. */
    fun inserted(table: String, row: Map<String, Any?>) {
        for (client in clients) for (subscription in client.subscriptions) {
            if (subscription.table != table || !matches(subscription.filter, row)) continue
            val data = mapOf("schema" to "public", "table" to table, "commit_timestamp" to Instant.now().toString(),
                "type" to "INSERT", "columns" to emptyList<Any>(), "record" to row, "errors" to null)
            runCatching { client.send(mapOf("topic" to subscription.topic, "event" to "postgres_changes", "payload" to mapOf("data" to data, "ids" to listOf(subscription.id)), "ref" to null)) }
        }
    }

    /** PostgREST-style filters: column=eq.value and column=in.(a,b), the value quoted or not. */
    private fun matches(filter: String?, row: Map<String, Any?>): Boolean {
        if (filter.isNullOrEmpty()) return true
        val column = filter.substringBefore('=')
        val expression = filter.substringAfter('=')
        val value = "${row[column]}"
        // supabase-kt sends a filter value as a quoted string: participant_id=in."(1,2)".
        fun operand(prefix: String) = expression.removePrefix(prefix).trim('"')
        return when {
            expression.startsWith("eq.") -> value == operand("eq.")
            expression.startsWith("in.") -> value in operand("in.").trim('(', ')').split(',').map { it.trim() }
            else -> false
        }
    }

    private fun serve(connection: Socket) {
        val input = connection.getInputStream().buffered()
        val client = Client(connection)
        try {
            val key = readHead(input)["sec-websocket-key"] ?: return connection.close()
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray()))
            connection.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            clients += client
            while (true) {
                val (opcode, payload) = readFrame(input) ?: break
                when (opcode) {
                    0x1 -> onMessage(client, String(payload))
                    0x8 -> break
                }
            }
        } catch (e: IOException) {
            // The app closed the socket.
        } finally {
            clients -= client
            runCatching { connection.close() }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onMessage(client: Client, text: String) {
        val message = json.fromJson(text) as Map<String, Any?>
        val topic = message["topic"] as String
        val payload = message["payload"] as? Map<String, Any?>
        var response: Map<String, Any?> = emptyMap()
        when (message["event"]) {
            "phx_join" -> {
                val changes = ((payload?.get("config") as? Map<String, Any?>)?.get("postgres_changes") as? List<Map<String, Any?>>).orEmpty()
                val joined = changes.map { it + ("id" to ids.getAndIncrement()) }
                client.subscriptions.removeAll { it.topic == topic }
                joined.forEach { client.subscriptions += Subscription(topic, it["id"] as Long, it["table"] as String?, it["filter"] as String?) }
                response = mapOf("postgres_changes" to joined)
            }
            "phx_leave" -> client.subscriptions.removeAll { it.topic == topic }
        }
        client.send(mapOf("topic" to topic, "event" to "phx_reply", "payload" to mapOf("status" to "ok", "response" to response), "ref" to message["ref"]))
    }

    /** The request head's headers (names in lower case). */
    private fun readHead(input: InputStream): Map<String, String> {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) break
            head.append(b.toChar())
        }
        return head.lines().drop(1).filter { ':' in it }.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
    }

    /** One frame: its opcode and unmasked payload; null at the end of the stream. */
    private fun readFrame(input: InputStream): Pair<Int, ByteArray>? {
        val first = input.read()
        val second = input.read()
        if (first < 0 || second < 0) return null
        var length = (second and 0x7f).toLong()
        if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
        else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
        val mask = if (second and 0x80 != 0) ByteArray(4) { input.read().toByte() } else null
        val payload = input.readNBytes(length.toInt())
        if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        return (first and 0x0f) to payload
    }

    private companion object {
        const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}
