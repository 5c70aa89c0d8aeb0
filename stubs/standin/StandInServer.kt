// Stand-in for the app's servers (the REST API, the sign-in API, Supabase, the weather and GPS
// hosts): a small HTTP server on this machine that keeps real state loaded from a seed data file
// (stubs/standin/seed.json). It is not part of the app; tests and the start command run it and
// point the app at it with the system property racehub.server (see app.network.ServerOverride).
package standin

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZonedDateTime
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Answers every HTTP request from one loopback server: handle reads the body, parses it as JSON
 * (turning whole numbers into Long) or as form fields, logs "METHOD path" in requests, and calls
 * route while holding the server's lock, so no two requests change state at once. route tries path
 * suffixes in order and the first match wins, so a more general pattern placed above a more
 * specific one would take its requests. Seed tables, issued tokens, follows, settings and profiles
 * are kept in memory and are lost when the server object goes away. url and realtimeUrl work only
 * after start.
 */
class StandInServer(seed: String = File("stubs/standin/seed.json").readText(), private val port: Int = 0) {
    constructor(seedFile: File) : this(seedFile.readText())

    private val moshi = Moshi.Builder().build()
    private val anyAdapter = moshi.adapter<Any>(Any::class.java).serializeNulls()
    private val db: MutableMap<String, Any?> = normalize(anyAdapter.fromJson(seed)) as MutableMap<String, Any?>
    private var server: HttpServer? = null
    private val chatRoutes = ChatRoutes(db)
    private val realtime = RealtimeSocket()

    /** Issued tokens: access token -> user id, refresh token -> user id; expired access tokens are refused. */
    private val accessTokens = mutableMapOf<String, Long>()
    private val refreshTokens = mutableMapOf<String, Long>()
    private val expiredTokens = mutableSetOf<String>()
    /** Follows per caller (user id, or the device identifier sent by anonymous callers). */
    private val follows = mutableMapOf<String, MutableSet<Long>>()
    private val settings = mutableMapOf<String, MutableMap<String, Any?>>()
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Supabase's realtime socket, served apart (see RealtimeSocket). */
    val realtimeUrl: String get() = realtime.url

    fun start(): StandInServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.executor = Executors.newFixedThreadPool(4)
        s.start()
        server = s
        realtime.start()
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        realtime.stop()
    }

    /** Ends every issued access token, as their lifetime running out would; refresh tokens stay valid. */
    @Synchronized
    fun expireAccessTokens() {
        expiredTokens += accessTokens.keys
        accessTokens.clear()
    }

    private class Reply(val code: Int, val body: Any?, val raw: ByteArray? = null, val type: String = "application/json")

    private class Call(val method: String, val path: String, val query: Map<String, String>, val body: Any?, val rawBody: ByteArray, val auth: String?)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val raw = exchange.requestBody.readBytes()
            val path = exchange.requestURI.rawPath
            val query = parseQuery(exchange.requestURI.rawQuery)
            val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val body: Any? = when {
                raw.isEmpty() -> null
                contentType.startsWith("application/json") -> normalize(anyAdapter.fromJson(String(raw)))
                contentType.startsWith("application/x-www-form-urlencoded") -> parseQuery(String(raw))
                else -> null
            }
            val auth = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
                ?: exchange.requestHeaders.getFirst("apikey")
            requests += "${exchange.requestMethod} $path"
            synchronized(this) { route(Call(exchange.requestMethod, path, query, body, raw, auth)) }
        } catch (e: Exception) {
            Reply(500, mapOf("message" to e.toString()))
        }
        val bytes = reply.raw ?: reply.body?.let { anyAdapter.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    // ---------------------------------------------------------------- routing

    private fun route(c: Call): Reply {
        identify(c)
        val p = c.path.trimEnd('/')
        fun m(pattern: String): List<String>? =
            Regex("(?:^|/)" + pattern.replace("{id}", "(-?\\d+)").replace("{s}", "([^/]+)") + "$").find(p)?.groupValues?.drop(1)
        var g: List<String>?
        return when {
            p.contains("close/v1/") -> chatRoutes.handle(p, c.body, c.auth).let { (code, body) -> Reply(code, body) }
            // Supabase
            m("auth/v1/signup") != null || m("auth/v1/token") != null -> supabaseSession()
            // Whatever token the caller sends, this stub returns the same fixed anonymous user.
            // Supabase Auth returns the user the access token belongs to.
            m("auth/v1/user") != null -> Reply(200, mapOf("id" to "anon-user", "aud" to "authenticated", "role" to "authenticated", "is_anonymous" to true))
            m("auth/v1/logout") != null -> Reply(204, null)
            m("rest/v1/{s}").also { g = it } != null -> postgrest(c, g!![0])
            m("functions/v1/{s}").also { g = it } != null -> function(g!![0], c.body)
            c.path.contains("/storage/v1/object/") -> storage(c.path.substringAfter("/storage/v1/object/"))
            // weather host
            m("weather/{s}/{s}").also { g = it } != null -> weather(g!![1], c.query)
            // GPS host
            m("gps/pings") != null -> gpsPings(c)
            m("gps/passings") != null -> if (c.method == "POST") {
                (c.body as Map<String, Any?>).let { list("gps_passings") += it.toMutableMap(); Reply(201, it) }
            } else Reply(200, list("gps_passings"))
            // sign-in API
            m("auth/register") != null -> register(c.body as Map<*, *>)
            m("auth/login") != null -> login(c.body as Map<*, *>)
            m("auth/logout") != null -> logout(c.body as? Map<*, *>)
            m("token/refresh") != null -> refresh(c.body as Map<*, *>)
            m("forgot-password/request") != null ->
                if (users().any { it["email"] == (c.body as? Map<*, *>)?.get("email") }) Reply(204, null) else error(404, "Unknown email")
            m("auth/email/resend") != null -> withUser(c) { Reply(200, envelope(publicUser(it))) }
            m("user/update") != null -> withUser(c) { updateUser(it, c) }
            m("locations/{id}/update").also { g = it } != null ->
                Reply(200, envelope(mapOf("id" to g!![0].toLong(), "image_url" to "storage/v1/object/public/locations/${g!![0]}.jpg")))
            m("push-tokens") != null -> withCaller(c) { who ->
                list("push_tokens").removeAll { it["caller"] == who }
                list("push_tokens") += ((c.body as? Map<String, Any?>).orEmpty() + ("caller" to who)).toMutableMap()
                Reply(204, null)
            }
            m("notifications/{id}/read").also { g = it } != null ->
                list("notifications").firstOrNull { it["id"] == g!![0].toLong() }
                    ?.let { it["read_at"] = java.time.OffsetDateTime.now().toString(); Reply(204, null) }
                    ?: error(404, "Notification ${g!![0]} not found")
            // A selfie taken back by its author leaves its event's timeline
            m("selfies/{id}").also { g = it } != null && c.method == "DELETE" -> Reply(204, null).also {
                (db["timelines"] as? Map<*, *>)?.values?.forEach { t ->
                    ((t as MutableMap<*, *>)["updates"] as? MutableList<*>)?.removeAll { (it as Map<*, *>)["type"] == "selfie" && it["id"] == g!![0].toLong() }
                }
            }
            // event API
            m("events/{id}/details").also { g = it } != null -> one("events", g!![0].toLong())
            m("events/{id}/timing-details").also { g = it } != null -> found(event(g!![0].toLong())) { mapOf("event_id" to it["id"], "races" to racesOf(it["id"] as Long)) }
            m("events/{id}/races").also { g = it } != null -> found(event(g!![0].toLong())) { racesOf(it["id"] as Long, c.query["include"]) }
            m("events/{id}/races/{id}/timetable").also { g = it } != null -> Reply(200, keyed("timetables", g!![1]) ?: emptyList<Any>())
            m("events/{id}/races/{id}/pois").also { g = it } != null -> Reply(200, keyed("pois", g!![1]) ?: emptyList<Any>())
            m("events/{id}/rankings").also { g = it } != null -> found(event(g!![0].toLong())) { rankingsOf(it["id"] as Long) }
            m("events/{id}/rankings/{id}").also { g = it } != null -> ranking(g!![0].toLong(), g!![1].toLong(), c)
            m("events/{id}/participants").also { g = it } != null -> participantsPage(g!![0].toLong(), c)
            m("events/{id}/participants/{id}").also { g = it } != null -> participantCall(g!![0].toLong(), g!![1].toLong(), c)
            m("events/{id}/participants/{id}/follow").also { g = it } != null -> follow(g!![0].toLong(), g!![1].toLong(), c)
            m("events/{id}/participants/{id}/{s}").also { g = it } != null -> participantPart(g!![1].toLong(), g!![2], c)
            m("participants/{id}/followers").also { g = it } != null ->
                Reply(200, follows.filterValues { g!![0].toLong() in it }.keys.map { mapOf("follower" to it) })
            m("participants/{id}").also { g = it } != null -> one("participants", g!![0].toLong())
            m("participants") != null -> Reply(200, page(list("participants").filter { p ->
                c.query["query"]?.let { q -> "${p["first_name"]} ${p["last_name"]} ${p["start_number"]}".lowercase().contains(q.lowercase()) } ?: true
            }.map { p -> p + ("event" to event(eventOfRace(p["race_id"]))?.let { mapOf("id" to it["id"], "name" to it["name"]) }) }, c, "participants"))
            m("events/{id}/following").also { g = it } != null -> following(c, g!![0].toLong())
            m("following") != null -> following(c, null)
            m("events/{id}/articles/{id}").also { g = it } != null -> byEvent("articles", g!![0].toLong(), g!![1].toLong())
            m("events/{id}/shortcuts/{id}").also { g = it } != null -> byEvent("shortcuts", g!![0].toLong(), g!![1].toLong())
            m("events/{id}/profile").also { g = it } != null -> withCaller(c) { profile(it, g!![0].toLong(), c) }
            m("events/{id}/{s}").also { g = it } != null -> eventPart(g!![0].toLong(), g!![1], c)
            m("events/{id}").also { g = it } != null -> one("events", g!![0].toLong())
            m("events/overview") != null -> eventsOverview()
            m("events") != null -> eventsPage(c)
            // The profile's activity feed (kept per caller, empty until something is recorded) and its linked participants
            m("profile/activities") != null -> withCaller(c) { who -> Reply(200, ((db["activities"] as? Map<*, *>)?.get(who) as? List<*>).orEmpty()) }
            m("profile/participants") != null -> withCaller(c) { Reply(200, list("participants").filter { it["is_linked_participant"] == true }.map { decorate("participants", it) }) }
            // A follower taken off the caller's list
            m("profile/followers/{id}").also { g = it } != null && c.method == "DELETE" -> withCaller(c) { who ->
                list("followers").removeAll { it["profile"] == who && it["id"] == g!![0].toLong() }
                Reply(204, null)
            }
            m("profile/followers") != null -> withCaller(c) { who -> Reply(200, page(list("followers").filter { it["profile"] == who }.map { it - "profile" }, c, "followers")) }
            m("profile") != null -> withCaller(c) { profile(it, null, c) }
            else -> error(404, "No route for ${c.method} ${c.path}")
        }
    }

    // ---------------------------------------------------------------- data helpers

    @Suppress("UNCHECKED_CAST")
    private fun list(name: String): MutableList<MutableMap<String, Any?>> =
        db.getOrPut(name) { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    private fun users() = list("users")
    private fun event(id: Long) = list("events").firstOrNull { it["id"] == id }
    private fun keyed(name: String, key: String) = (db[name] as? Map<*, *>)?.get(key)
    private fun racesOf(eventId: Long, include: String? = null) = list("races").filter { it["event_id"] == eventId }.map { race ->
        val wanted = include?.split(',')?.map { it.trim() }.orEmpty()
        race.filterKeys { it != "event_id" && (it !in setOf("route", "timelines") || it in wanted || include == null) }
    }
    private fun rankingsOf(eventId: Long): List<Map<String, Any?>> {
        val raceIds = list("races").filter { it["event_id"] == eventId }.map { it["id"] }
        return list("rankings").filter { it["race_id"] in raceIds }.map { it.filterKeys { k -> k != "order_by" } }
    }

    private fun error(code: Int, message: String) = Reply(code, mapOf("message" to message, "code" to code))
    private fun envelope(data: Any?) = mapOf("data" to data)
    private fun found(item: Map<String, Any?>?, body: (Map<String, Any?>) -> Any?) = if (item == null) error(404, "Not found") else Reply(200, body(item))
    private fun one(name: String, id: Long) = found(list(name).firstOrNull { it["id"] == id }) { decorate(name, it) }
    private fun byEvent(name: String, eventId: Long, id: Long) =
        found(list(name).firstOrNull { it["id"] == id && it["event_id"] == eventId }) { it }

    /** The caller's follows show in each participant it reads. */
    private var caller: String? = null
    private fun decorate(name: String, item: Map<String, Any?>): Map<String, Any?> =
        if (name == "participants") item + ("is_following" to ((item["id"] as Long) in follows[caller].orEmpty())) - "pincode" else item

    /** Links are the same address with another page, so the app can follow them as they are. */
    private fun page(items: List<Map<String, Any?>>, c: Call, name: String = ""): Map<String, Any?> {
        val query = c.query
        fun link(page: Int) = c.path + "?" + (query + ("page" to "$page")).entries.joinToString("&") { (k, v) ->
            java.net.URLEncoder.encode(k, "UTF-8") + "=" + java.net.URLEncoder.encode(v, "UTF-8")
        }
        val perPage = query["per_page"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val current = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val last = maxOf(1, (items.size + perPage - 1) / perPage)
        val slice = items.drop((current - 1) * perPage).take(perPage).map { decorate(name, it) }
        return mapOf(
            "items" to slice,
            "pagination" to mapOf(
                "total" to items.size, "count" to slice.size, "per_page" to perPage, "current_page" to current, "total_pages" to last,
                "links" to mapOf(
                    "previous" to if (current > 1) link(current - 1) else null,
                    "next" to if (current < last) link(current + 1) else null,
                ),
            ),
        )
    }

    // ---------------------------------------------------------------- events

    /** filter: a JSON object, sent plain or Base64-encoded; keys as the app's filter (query, sport, country, state, date, sort_by, sort_desc), each of sport, country, state and sort_by one value or a list. */
    private fun eventsPage(c: Call): Reply {
        val query = c.query
        val filter = query["filter"]?.let { text ->
            val json = if (text.trimStart().startsWith("{")) text else String(Base64.getDecoder().decode(text))
            normalize(anyAdapter.fromJson(json)) as Map<*, *>
        }.orEmpty()
        val search = (query["query"] ?: filter["query"] as String?)?.lowercase()
        var events = list("events").filter { e ->
            (search.isNullOrEmpty() || search.split(',').any { term ->
                term.trim().toLongOrNull() == e["id"] || (e["name"] as String).lowercase().contains(term.trim()) ||
                    (e["city"] as String?)?.lowercase()?.contains(term.trim()) == true
            }) &&
                anyOf(filter["sport"]) { (e["all_sports"] as? List<*>)?.contains(it) == true } &&
                anyOf(filter["country"]) { e["country"] == it } &&
                anyOf(filter["state"]) { e["state"] == it } &&
                ((filter["date"] as? List<*>)?.let { (from, to) -> inRange(e["date_from"] as String?, from as String?, to as String?) } ?: true) &&
                (filter["date_after"] == null || (e["date_from"] as String? ?: "") >= filter["date_after"] as String)
        }
        (filter["sort_by"].let { (it as? List<*>)?.firstOrNull() ?: it } as String?)?.let { key ->
            events = events.sortedWith(compareBy { it[key] as Comparable<Any>? })
            if (filter["sort_desc"] == true) events = events.reversed()
        }
        return Reply(200, page(events, c))
    }

    /**
     * The events overview: today's events (running today), the upcoming ones (soonest first) and
     * the finished ones (latest first), each its first ten with its total, and the number of
     * events per sport and per country.
     */
    private fun eventsOverview(): Reply {
        val today = ZonedDateTime.now().toLocalDate().toString()
        val events = list("events")
        val from = { e: Map<String, Any?> -> (e["date_from"] as String?)?.take(10) ?: "" }
        val to = { e: Map<String, Any?> -> (e["date_to"] as String?)?.take(10) ?: from(e) }
        val section = { items: List<MutableMap<String, Any?>> -> mapOf("items" to items.take(10).map { decorate("events", it) }, "total" to items.size) }
        val counts = { key: (Map<String, Any?>) -> List<Any?> ->
            events.flatMap(key).filterNotNull().groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
        }
        return Reply(200, mapOf(
            "id" to -1L,
            "today" to section(events.filter { from(it) <= today && to(it) >= today }),
            "upcoming" to section(events.filter { from(it) > today }.sortedBy(from)),
            "finished" to section(events.filter { to(it) < today }.sortedByDescending(to)),
            "sports" to counts { (it["all_sports"] as? List<*>).orEmpty() }.map { mapOf("key" to it.key, "count" to it.value) },
            "countries" to counts { listOf(it["country"]) }.map { mapOf("country" to it.key, "count" to it.value) },
        ))
    }

    /** A filter value given as one value or a list of them (any of which matches); none or an empty list matches all. */
    private fun anyOf(value: Any?, test: (Any?) -> Boolean) = value == null || (value as? List<*>)?.let { it.isEmpty() || it.any(test) } ?: test(value)

    private fun inRange(date: String?, from: String?, to: String?): Boolean {
        val day = date?.take(10) ?: return false
        return (from == null || day >= from.take(10)) && (to == null || day <= to.take(10))
    }

    private fun eventPart(eventId: Long, part: String, c: Call): Reply {
        event(eventId) ?: return error(404, "Event $eventId not found")
        val ofEvent = { name: String -> list(name).filter { it["event_id"] == eventId } }
        return when (part) {
            "notifications" -> if (c.method == "POST") {
                ofEvent(part).filter { it["read_at"] == null }.forEach { it["read_at"] = java.time.OffsetDateTime.now().toString() }
                Reply(204, null)
            } else Reply(200, ofEvent(part))
            "articles", "shortcuts" -> Reply(200, ofEvent(part))
            "sponsors" -> Reply(200, ofEvent("sponsor_categories"))
            "timeline" -> keyed("timelines", "$eventId")?.let { Reply(200, it) } ?: error(404, "No timeline")
            "contact" -> keyed("contact_info", "$eventId")?.let { Reply(200, it) } ?: error(404, "No contact info")
            "faq" -> keyed("faqs", "$eventId")?.let { Reply(200, it) } ?: error(404, "No FAQ")
            "explore-header" -> keyed("explore_headers", "$eventId")?.let { Reply(200, it) } ?: error(404, "No explore header")
            "live-passings" -> Reply(200, list("live_passings").filter { eventOfRace(it["race_id"]) == eventId }.map(::livePassing))
            "settings" -> withCaller(c) { who ->
                val stored = settings.getOrPut("$who/$eventId") { mutableMapOf("event_id" to eventId, "notifications" to true, "share_location" to false) }
                (c.body as? Map<*, *>)?.forEach { (k, v) -> if (k != "event_id") stored[k as String] = v }
                Reply(200, stored)
            }
            else -> error(404, "No route for ${c.method} ${c.path}")
        }
    }

    // ---------------------------------------------------------------- rankings

    /** Entries are the race's participants, ordered by the ranking's order_by field (finish_time unless given); positions follow that order. */
    private fun ranking(eventId: Long, rankingId: Long, c: Call): Reply {
        val query = c.query
        event(eventId) ?: return error(404, "Event $eventId not found")
        val ranking = list("rankings").firstOrNull { it["id"] == rankingId } ?: return error(404, "Ranking $rankingId not found")
        val key = ranking["order_by"] as String? ?: "finish_time"
        val filter = query["filter"]?.let { normalize(anyAdapter.fromJson(it)) as Map<*, *> }.orEmpty()
        val ordered = list("participants")
            .filter { it["race_id"] == ranking["race_id"] && it[key] != null }
            .sortedWith(compareBy { it[key] as Comparable<Any> })
            .mapIndexed { i, p -> p + ("current_position" to i + 1) }
            .filter { p -> filter.all { (k, v) -> p[k as String] == v } }
            // The ranking screens send their chosen filter as query parameters: those naming a participant field must match it.
            .filter { p -> query.all { (k, v) -> k !in p || "${p[k]}" == v } }
            .filter { p -> query["query"]?.let { q -> "${p["first_name"]} ${p["last_name"]} ${p["start_number"]}".lowercase().contains(q.lowercase()) } ?: true }
        val paged = page(ordered, c, "participants")
        return Reply(200, paged + ("meta" to mapOf("title" to ranking["name"])))
    }

    // ---------------------------------------------------------------- participants and following

    private fun participantsPage(eventId: Long, c: Call): Reply {
        event(eventId) ?: return error(404, "Event $eventId not found")
        val raceIds = list("races").filter { it["event_id"] == eventId }.map { it["id"] }
        val q = c.query["query"]?.lowercase()
        val found = list("participants").filter { p ->
            p["race_id"] in raceIds && (c.query["race_id"] == null || "${p["race_id"]}" == c.query["race_id"]) &&
                (q == null || "${p["first_name"]} ${p["last_name"]} ${p["start_number"]}".lowercase().contains(q))
        }
        return Reply(200, page(found, c, "participants"))
    }

    private fun participantCall(eventId: Long, id: Long, c: Call): Reply {
        event(eventId) ?: return error(404, "Event $eventId not found")
        val p = list("participants").firstOrNull { it["id"] == id } ?: return error(404, "Participant $id not found")
        if (c.method == "PUT" || c.method == "PATCH" || c.method == "POST") {
            val changes = (c.body as? Map<*, *>).orEmpty()
            if ("pincode" in changes) return follow(eventId, id, c)
            changes.forEach { (k, v) -> if (k in setOf("gps_enabled", "paused_at", "can_be_followed", "start_number")) p[k as String] = v }
            if (changes["is_following"] == false) follows[caller]?.remove(id)
            if (changes["is_following"] == true) return follow(eventId, id, c)
            if ("passing_time" in changes) p["last_passing"] = mapOf("passing_time" to changes["passing_time"], "reset" to changes["reset"], "gunshot" to changes["gunshot"])
        }
        return Reply(200, decorate("participants", p))
    }

    /** POST follows (a participant with a pin code needs the right one), DELETE unfollows. */
    private fun follow(eventId: Long, id: Long, c: Call): Reply = withCaller(c) { who ->
        val p = list("participants").firstOrNull { it["id"] == id } ?: return@withCaller error(404, "Participant $id not found")
        event(eventId) ?: return@withCaller error(404, "Event $eventId not found")
        if (c.method == "DELETE") {
            follows[who]?.remove(id)
        } else {
            val pin = (c.body as? Map<*, *>)?.get("pincode")?.toString()
            if (p["pincode"] != null && pin != p["pincode"]) return@withCaller error(403, "Wrong pin code")
            if (p["can_be_followed"] == false) return@withCaller error(403, "This participant can't be followed")
            follows.getOrPut(who) { mutableSetOf() } += id
        }
        Reply(200, decorate("participants", p))
    }

    private fun following(c: Call, eventId: Long?): Reply = withCaller(c) { who ->
        val raceIds = eventId?.let { e -> list("races").filter { it["event_id"] == e }.map { it["id"] } }
        val ids = follows[who].orEmpty()
        Reply(200, mapOf("participants" to list("participants").filter { it["id"] in ids && (raceIds == null || it["race_id"] in raceIds) }.map { decorate("participants", it) }))
    }

    private fun participantPart(id: Long, part: String, c: Call): Reply {
        val p = list("participants").firstOrNull { it["id"] == id } ?: return error(404, "Participant $id not found")
        val passings = list("live_passings").filter { it["participant_id"] == id }.sortedBy { it["passing_time"] as String }
        return when (part) {
            "splits" -> Reply(200, p["splits"] ?: emptyList<Any>())
            "stats" -> Reply(200, p["stats"] ?: emptyList<Any>())
            // The replay reads a participant's passings in its own form.
            "passings", "live-passings" -> if (c.method == "POST") participantCall(eventOfRace(p["race_id"]), id, c)
                else Reply(200, passings.map(if (part == "passings") ::replayPassing else ::livePassing))
            "last-live-passing" -> if (passings.isEmpty()) Reply(204, null) else Reply(200, livePassing(passings.last()))
            "forecast" -> Reply(200, mapOf("participant_id" to id, "finish_time" to p["finish_time"]))
            "followers" -> Reply(200, follows.filterValues { id in it }.keys.map { mapOf("follower" to it) })
            else -> error(404, "No route for ${c.method} ${c.path}")
        }
    }

    /** A stored live passing as the app reads it: its timeline as a timing loop, with the participant. */
    private fun livePassing(passing: Map<String, Any?>): Map<String, Any?> = passing + mapOf(
        "timeline" to mapOf(
            "id" to passing["id"], "name" to (passing["timeline_name"] ?: passing["timeline"]), "type" to "split",
            "distance" to passing["distance_from_start"], "latitude" to 0.0, "longitude" to 0.0,
        ),
        "participant" to list("participants").firstOrNull { it["id"] == passing["participant_id"] }?.let { decorate("participants", it) },
    )

    /** A stored live passing as the race replay reads it: its timeline as the loop, the race time there since the race's start. */
    private fun replayPassing(passing: Map<String, Any?>): Map<String, Any?> = mapOf(
        "id" to passing["id"], "participant_id" to passing["participant_id"], "timing_loop_id" to passing["id"], "timing_loop_type" to "split",
        "time" to java.time.Duration.between(ZonedDateTime.parse(list("races").first { it["id"] == passing["race_id"] }["start"] as String),
            ZonedDateTime.parse(passing["passing_time"] as String)).toString(),
        "speed" to passing["speed"],
    )

    private fun eventOfRace(raceId: Any?) = list("races").first { it["id"] == raceId }["event_id"] as Long

    // ---------------------------------------------------------------- accounts

    private fun publicUser(user: Map<String, Any?>) = user - "password"

    private fun issueToken(userId: Long): Map<String, Any?> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return mapOf("access_token" to access, "refresh_token" to refresh, "expires_in" to 3600, "token_type" to "Bearer")
    }

    private fun register(body: Map<*, *>): Reply {
        val email = (body["email"] as String?)?.trim()?.lowercase()
        val password = body["password"] as String?
        if (email.isNullOrEmpty() || !email.contains('@')) return error(422, "Invalid email")
        if (password == null || password.length < 6) return error(422, "Password too short")
        if (users().any { it["email"] == email }) return error(422, "Email already registered")
        val id = (users().maxOfOrNull { it["id"] as Long } ?: 0L) + 1
        val user = mutableMapOf<String, Any?>("id" to id, "email" to email, "password" to password, "avatar" to null)
        listOf("first_name", "last_name", "date_of_birth", "gender", "country").forEach { user[it] = (body[it] as? String)?.let { v -> if (it == "gender") v.lowercase() else v } }
        users() += user
        return Reply(201, mapOf("api_token" to issueToken(id), "user" to publicUser(user)))
    }

    private fun login(body: Map<*, *>): Reply {
        val user = users().firstOrNull { it["email"] == (body["email"] as String?)?.trim()?.lowercase() }
        if (user == null || user["password"] != body["password"]) return error(401, "Invalid email or password")
        return Reply(200, mapOf("api_token" to issueToken(user["id"] as Long), "user" to publicUser(user)))
    }

    private fun logout(body: Map<*, *>?): Reply {
        accessTokens.remove(body?.get("token"))
        refreshTokens.remove(body?.get("refresh_token"))
        return Reply(204, null)
    }

    private fun refresh(body: Map<*, *>): Reply {
        val userId = refreshTokens.remove(body["refresh_token"]) ?: return error(401, "Invalid refresh token")
        accessTokens.remove(body["token"])
        return Reply(200, mapOf("api_token" to issueToken(userId), "user" to publicUser(users().first { it["id"] == userId })))
    }

    /** A signed-in user (by access token); an expired or unknown issued token gets 401. */
    private fun withUser(c: Call, body: (MutableMap<String, Any?>) -> Reply): Reply {
        val userId = c.auth?.let { accessTokens[it] } ?: return error(401, "Unauthenticated")
        return body(users().first { it["id"] == userId })
    }

    /** A user, or an anonymous device that sends its identifier as the bearer value. */
    private fun withCaller(c: Call, body: (String) -> Reply): Reply {
        if (c.auth in expiredTokens) return error(401, "Token expired")
        return body(identify(c) ?: return error(401, "Unauthenticated"))
    }

    private fun identify(c: Call): String? {
        caller = c.auth?.takeIf { it !in expiredTokens }?.let { token -> accessTokens[token]?.let { "user:$it" } ?: "device:$token" }
        return caller
    }

    private fun updateUser(user: MutableMap<String, Any?>, c: Call): Reply {
        val changes = (c.body as? Map<*, *>).orEmpty()
        if (changes["email"] != null && users().any { it["email"] == changes["email"] && it !== user }) return error(422, "Email already registered")
        // A new password needs the current one and at least 6 characters
        (changes["password"] as String?)?.let { password ->
            if (user["password"] != changes["current_password"]) return error(422, "Wrong password")
            if (password.length < 6) return error(422, "Password too short")
            user["password"] = password
        }
        changes.forEach { (k, v) -> if (k != "id" && k != "password" && k != "current_password" && k != "avatar_base64") user[k as String] = v }
        if ("avatar_base64" in changes || c.rawBody.isNotEmpty() && c.body == null) user["avatar"] = "storage/v1/object/public/avatars/${user["id"]}.jpg".let { mapOf("original" to it, "thumbnail" to it) }
        return Reply(200, envelope(publicUser(user)))
    }

    private fun profile(who: String, eventId: Long?, c: Call): Reply {
        if (eventId != null) event(eventId) ?: return error(404, "Event $eventId not found")
        val profiles = db.getOrPut("profiles") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        // Deleting drops the caller's profile; a later read starts a new one from the account.
        if (c.method == "DELETE") return Reply(200, emptyMap<String, Any?>()).also { profiles.remove(who) }
        @Suppress("UNCHECKED_CAST")
        val profile = profiles.getOrPut(who) {
            val user = who.removePrefix("user:").toLongOrNull()?.let { id -> users().firstOrNull { it["id"] == id } }
            mutableMapOf(
                "id" to (user?.get("id") ?: 0L), "first_name" to (user?.get("first_name") ?: ""), "last_name" to (user?.get("last_name") ?: ""),
                "email" to user?.get("email"), "country" to user?.get("country"), "gender" to user?.get("gender"), "date_of_birth" to user?.get("date_of_birth"),
                "avatar_url" to null, "is_private" to false, "newsletter" to false, "following_count" to 0, "followers_count" to 0,
            )
        } as MutableMap<String, Any?>
        if (c.method == "POST" || c.method == "PUT") {
            // A start number links the profile to the participant who runs with it (in the event, when one is given); an unknown one is refused.
            ((c.body as? Map<*, *>)?.get("event_settings") as? Map<*, *>)?.get("start_number")?.let { number ->
                val raceIds = eventId?.let { e -> list("races").filter { it["event_id"] == e }.map { it["id"] } }
                val participant = list("participants").firstOrNull { it["start_number"] == number && (raceIds == null || it["race_id"] in raceIds) }
                    ?.let { decorate("participants", it) } ?: return error(422, "No participant with start number $number")
                profile["participant"] = participant
            }
            // Event settings change by the fields sent; the others stay.
            (c.body as? Map<*, *>)?.forEach { (k, v) -> if (k != "id") profile[k as String] = if (k == "event_settings" && v is Map<*, *>) (profile[k] as? Map<*, *>).orEmpty() + v else v }
            if (c.body == null && c.rawBody.isNotEmpty()) profile["avatar_url"] = "storage/v1/object/public/avatars/${profile["id"]}.jpg"
        }
        profile["following_count"] = follows[who].orEmpty().size
        profile["followers_count"] = list("followers").count { it["profile"] == who }
        return Reply(200, profile + ("event_id" to eventId))
    }

    // ---------------------------------------------------------------- weather and GPS hosts

    private fun weather(kind: String, query: Map<String, String>): Reply {
        val w = (db["weather"] as? Map<*, *>) ?: return error(404, "No weather")
        val coords = mapOf("latitude" to query["latitude"]?.toDoubleOrNull(), "longitude" to query["longitude"]?.toDoubleOrNull())
        return when (kind) {
            "current" -> Reply(200, mapOf("current" to w["current"]) + coords)
            "daily" -> Reply(200, mapOf("forecast" to mapOf("days" to w["days"])) + coords)
            "hourly" -> Reply(200, mapOf("forecast" to mapOf("hours" to w["hours"])) + coords)
            "alerts" -> Reply(200, mapOf("alerts" to mapOf("items" to (w["alerts"] ?: emptyList<Any>()))) + coords)
            else -> error(404, "No weather $kind")
        }
    }

    private fun gpsPings(c: Call): Reply = if (c.method == "POST") {
        val pings = (c.body as? List<*>) ?: listOf(c.body)
        pings.filterIsInstance<Map<String, Any?>>().forEach {
            val row = it.toMutableMap().apply { putIfAbsent("id", list("gps_pings").size + 1L) }
            list("gps_pings") += row
            realtime.inserted("gps_pings", row)
        }
        Reply(201, pings)
    } else {
        val pid = c.query["participant_id"]?.toLongOrNull()
        Reply(200, list("gps_pings").filter { pid == null || it["participant_id"] == pid })
    }

    // ---------------------------------------------------------------- Supabase

    private fun supabaseSession(): Reply {
        // Sign-up and every token grant, including a refresh, get a new anonymous user with a new
        // id here. The email, password and refresh token sent are ignored. Supabase Auth would
        // sign in the given user or keep the same user on refresh.
        val id = UUID.randomUUID().toString()
        return Reply(200, mapOf(
            "access_token" to jwt(id), "token_type" to "bearer", "expires_in" to 3600,
            "expires_at" to System.currentTimeMillis() / 1000 + 3600, "refresh_token" to UUID.randomUUID().toString(),
            "user" to mapOf("id" to id, "aud" to "authenticated", "role" to "authenticated", "is_anonymous" to true,
                "created_at" to java.time.Instant.now().toString(), "app_metadata" to emptyMap<String, Any>(), "user_metadata" to emptyMap<String, Any>()),
        ))
    }

    /** A session's access token in the JWT form Supabase's clients read (header, claims with the expiry, an unchecked signature). */
    private fun jwt(subject: String): String {
        // The third part is Base64 of a random UUID, not an HS256 signature as the header says.
        // Supabase signs its access tokens with the project's JWT secret.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(value: Map<String, Any?>) = encoder.encodeToString(anyAdapter.toJson(value).toByteArray())
        val now = System.currentTimeMillis() / 1000
        return part(mapOf("alg" to "HS256", "typ" to "JWT")) + "." +
            part(mapOf("sub" to subject, "role" to "authenticated", "aud" to "authenticated", "iat" to now, "exp" to now + 3600)) + "." +
            encoder.encodeToString(UUID.randomUUID().toString().toByteArray())
    }

    /** PostgREST: GET with column=eq.X / in.(a,b) filters and select, POST inserts. */
    private fun postgrest(c: Call, table: String): Reply {
        val rows = list(table)
        if (c.method == "POST") {
            val items = (c.body as? List<*>) ?: listOf(c.body)
            val added = items.filterIsInstance<Map<String, Any?>>().map { it.toMutableMap().apply { putIfAbsent("id", rows.size + 1L) } }
            rows += added
            added.forEach { realtime.inserted(table, it) }
            return Reply(201, added)
        }
        // order and offset are removed from the filters here and never applied. PostgREST sorts
        // the rows by order and skips the number of rows given in offset.
        val filters = c.query.filterKeys { it !in setOf("select", "order", "limit", "offset") }
        var found = rows.filter { row ->
            filters.all { (col, expr) ->
                val value = "${row[col]}"
                when {
                    expr.startsWith("eq.") -> value == expr.removePrefix("eq.")
                    expr.startsWith("in.") -> value in expr.removePrefix("in.").trim('(', ')').split(',')
                    // gt compares the text of both values, so a row holding 10 does not pass gt.9,
                    // because "10" sorts before "9". PostgREST compares numeric columns as
                    // numbers.
                    expr.startsWith("gt.") -> value > expr.removePrefix("gt.")
                    else -> true
                }
            }
        }
        c.query["limit"]?.toIntOrNull()?.let { found = found.take(it) }
        val columns = c.query["select"]?.takeIf { it != "*" }?.split(',')
        return Reply(200, columns?.let { cols -> found.map { row -> row.filterKeys { it in cols } } } ?: found)
    }

    private fun function(name: String, body: Any?): Reply = when (name) {
        "fetch-elevation-data" -> {
            val raceId = (body as? Map<*, *>)?.get("race_id")
            val points = keyed("elevation", "$raceId") as? List<*> ?: return error(404, "No elevation for race $raceId")
            Reply(200, mapOf("race_id" to raceId, "elevation" to points))
        }
        else -> error(404, "No function $name")
    }

    private fun storage(path: String): Reply {
        // Both the public and the authenticated paths are served here without looking at the
        // Authorization header. Supabase Storage checks access on authenticated objects.
        val key = path.removePrefix("public/").removePrefix("authenticated/")
        val content = keyed("storage", key) as String? ?: return error(404, "No object $key")
        return Reply(200, null, Base64.getDecoder().decode(content), "application/octet-stream")
    }

    // ---------------------------------------------------------------- parsing

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    /** JSON numbers come in as doubles; whole ones become Long so ids compare and print as integers. */
    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value == Math.floor(value) && !value.isInfinite() && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k as String to normalize(v) }
        is List<*> -> value.mapTo(ArrayList()) { normalize(it) }
        else -> value
    }
}
