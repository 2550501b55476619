/*
 * Stand-in for the app's backend (BuildConfig.API_BASE_URL), which cannot be had here. It serves
 * every path that CaptureApi calls, on loopback, and keeps everything in memory. The analysis and
 * the answering that the real backend does are stand-ins: a capture's analysis is built from what
 * was stored (the words of its link or file name), and answers quote the stored captures that best
 * match the question. The app reaches it through the system property renteria.api_base_url.
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID

/** Serves on [port] of loopback; 0 picks a free one. */
class BackendStandIn(port: Int = 0) {
    class Capture(val id: String, val userId: String, val spaceId: String?, val source: String, val savedAt: Instant) {
        /** Status polls so far: analysis completes on the second. */
        var polls = 0
        val complete get() = polls > 1
        val words = words(source.substringBefore('?').trimEnd('/').substringAfterLast('/').substringBeforeLast('.'))
        val topic = words.joinToString(" ").replaceFirstChar { it.uppercase() }.ifEmpty { "Saved reel" }
        val note = "Key idea: ${topic.lowercase()}"
        val link = source.takeIf { it.startsWith("http") }
    }

    class Space(val id: String, val name: String, val code: String, val members: MutableSet<String>)

    private class Review(val id: String, val userId: String, val capture: Capture) {
        var intervalDays = 0
        var nextDue: LocalDate = LocalDate.MIN
    }

    val captures = mutableListOf<Capture>()
    val spaces = mutableListOf<Space>()
    /** FCM tokens registered for each user id. */
    val pushTokens = mutableMapOf<String, MutableSet<String>>()
    private val accounts = mutableMapOf<String, String>()
    /** Display names by user id, shown as sharer_name. */
    val names = mutableMapOf<String, String>()
    private val reviews = mutableListOf<Review>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): BackendStandIn = apply {
        server.createContext("/api/v1/", ::handle)
        server.start()
    }

    fun stop() = server.stop(0)

    @Synchronized
    fun store(userId: String, spaceId: String?, source: String, savedAt: Instant = Instant.now()): Capture =
        Capture("srv-${captures.size + 1}", userId, spaceId, source, savedAt).also { captures += it }

    private fun handle(exchange: HttpExchange) {
        val (code, reply) = try {
            synchronized(this) { route(exchange) }
        } catch (e: Exception) {
            400 to error(e.toString())
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Pair<Int, Any?> {
        val p = exchange.requestURI.path.removePrefix("/api/v1/").trimEnd('/').split('/')
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val raw = exchange.requestBody.readBytes()
        val json = if (type.startsWith("application/json")) JsonParser.parseString(String(raw)).asJsonObject else JsonObject()
        fun field(name: String) = json.get(name)?.takeUnless { it.isJsonNull }?.asString
        val user = field("user_id").orEmpty()
        val space = field("space_id")
        return when {
            p == listOf("auth", "google") -> googleAuth(field("id_token").orEmpty())
            p == listOf("captures") -> upload(type, raw)
            p == listOf("captures", "link") -> accepted(store(user, space, field("url")!!))
            p == listOf("captures", "list") -> 200 to mapOf("items" to scope(user, space).take(json["limit"]?.asInt ?: 30).map(::item))
            p == listOf("captures", "topics") -> topics(user, space)
            p == listOf("captures", "graph") -> graph(user, space)
            p == listOf("captures", "ask") -> askAcross(user, space, field("question").orEmpty(), json["top_k"]?.asInt ?: 3)
            p.size == 3 && p[0] == "captures" && p[2] == "status" -> status(p[1])
            p.size == 3 && p[0] == "captures" && p[2] == "ask" -> askOne(p[1])
            p == listOf("spaces") && exchange.requestMethod == "GET" -> {
                val member = URLDecoder.decode(exchange.requestURI.rawQuery.orEmpty().substringAfter("user_id="), "UTF-8")
                200 to spaces.filter { member in it.members }.map(::dto)
            }
            p == listOf("spaces") -> createSpace(user, field("name")!!)
            p == listOf("spaces", "join") -> joinSpace(user, field("invite_code").orEmpty())
            p == listOf("review", "due") -> due(user, space)
            p.size == 3 && p[0] == "review" && p[2] == "rate" -> rate(p[1], field("rating"))
            p == listOf("notifications", "register") -> {
                pushTokens.getOrPut(user) { mutableSetOf() } += field("token")!!
                200 to emptyMap<String, Any>()
            }
            else -> 404 to error("no such path")
        }
    }

    private fun googleAuth(idToken: String): Pair<Int, Any?> {
        val claims = runCatching {
            // Only the payload segment is decoded. The header and signature are not checked, so
            // any token whose payload has a sub claim signs in, whereas a Google ID token is a
            // signed JWT whose signature is normally verified.
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(idToken.split('.')[1]))).asJsonObject
        }.getOrNull()
        val sub = claims?.get("sub")?.asString ?: return 401 to error("invalid ID token")
        val userId = accounts.getOrPut(sub) { "user-${accounts.size + 1}" }
        val name = claims["name"]?.asString ?: sub
        names[userId] = name
        return 200 to mapOf(
            "token" to UUID.randomUUID().toString(), "user_id" to userId,
            "email" to claims["email"]?.asString, "name" to name,
        )
    }

    /** A multipart upload: the "image" part and the "metadata" part, JSON with the userId. */
    private fun upload(type: String, raw: ByteArray): Pair<Int, Any?> {
        val boundary = type.substringAfter("boundary=", "").trim('"')
        val parts = String(raw, Charsets.ISO_8859_1).split("--$boundary").associate { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("""; name="([^"]*)"""").find(head)?.groupValues?.get(1)
            name to (Regex("""filename="([^"]*)"""").find(head)?.groupValues?.get(1) to part.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
        }
        val image = parts["image"] ?: return 400 to error("no image part")
        val userId = JsonParser.parseString(parts["metadata"]?.second ?: "{}").asJsonObject["userId"]?.asString
            ?: return 400 to error("no userId in metadata")
        return accepted(store(userId, null, image.first ?: "screenshot"))
    }

    private fun accepted(c: Capture) =
        200 to mapOf("capture_id" to c.id, "status" to "processing", "poll_url" to "/api/v1/captures/${c.id}/status")

    private fun status(id: String): Pair<Int, Any?> {
        val c = captures.find { it.id == id } ?: return 404 to error("unknown capture")
        c.polls++
        return 200 to mapOf(
            "capture_id" to id, "status" to if (c.complete) "complete" else "processing",
            "stage" to if (c.complete) "done" else "understanding", "result" to if (c.complete) result(c) else null,
        )
    }

    private fun result(c: Capture) = mapOf(
        "topic" to c.topic, "subtopic" to c.link?.substringAfter("://")?.substringBefore('/'),
        "segments" to listOf(segment(c) + mapOf("speech_text" to c.topic, "visual_text" to "", "visual_description" to "")),
        "key_terms" to c.words, "final_explanation" to "This reel is about ${c.topic.lowercase()}.",
        "confidenceScore" to 1.0, "source_url" to c.link, "saved_at" to c.savedAt.toString(),
        "reference_links" to listOfNotNull(c.link?.let { mapOf("title" to c.topic, "url" to it) }),
    )

    private fun segment(c: Capture) = mapOf(
        "start_time" to "00:00", "end_time" to "00:30", "teaching_intent" to "overview", "student_note" to c.note,
    )

    private fun scope(user: String, space: String?) =
        captures.filter { if (space != null) it.spaceId == space else it.userId == user && it.spaceId == null }
            .sortedByDescending { it.savedAt }

    private fun item(c: Capture) = mapOf(
        "capture_id" to c.id, "topic" to c.topic, "source_url" to c.link, "saved_at" to c.savedAt.toString(),
        "sharer_name" to (names[c.userId] ?: "Someone"),
    )

    /** Each key term of the scope's analysed captures, with the captures that have it. */
    private fun terms(user: String, space: String?) =
        scope(user, space).filter { it.complete }.flatMap { c -> c.words.map { it to c } }
            .groupBy({ it.first }, { it.second }).entries.sortedByDescending { it.value.size }

    private fun topics(user: String, space: String?): Pair<Int, Any?> {
        val topics = terms(user, space).map { (term, reels) ->
            mapOf("term" to term, "count" to reels.size, "reels" to reels.map { mapOf("capture_id" to it.id, "topic" to it.topic) })
        }
        return 200 to mapOf("topics" to topics, "reel_count" to scope(user, space).count { it.complete })
    }

    private fun graph(user: String, space: String?): Pair<Int, Any?> {
        val terms = terms(user, space)
        val reels = terms.flatMap { it.value }.distinct()
        val nodes = reels.map { mapOf("id" to it.id, "label" to it.topic, "group" to "reel", "shared" to (it.userId != user)) } +
            terms.map { (term, cs) -> mapOf("id" to "term:$term", "label" to term, "group" to "term", "value" to cs.size) }
        val edges = terms.flatMap { (term, cs) -> cs.map { mapOf("source" to it.id, "target" to "term:$term") } }
        return 200 to mapOf("nodes" to nodes, "edges" to edges, "video_count" to reels.size)
    }

    private fun askAcross(user: String, space: String?, question: String, topK: Int): Pair<Int, Any?> {
        val asked = words(question).toSet()
        val reels = scope(user, space).filter { it.complete }
            .sortedByDescending { c -> c.words.count { it in asked } }.take(topK)
        if (reels.isEmpty()) return 404 to error("nothing saved to answer from")
        val answer = "**From your saved reels**\n" + reels.joinToString("\n") { "- ${it.topic}: ${it.note}" }
        return 200 to mapOf("answer" to answer, "citations" to reels.map { citation(it) + mapOf("capture_id" to it.id, "topic" to it.topic) })
    }

    private fun askOne(id: String): Pair<Int, Any?> {
        val c = captures.find { it.id == id && it.complete } ?: return 404 to error("capture not analysed")
        return 200 to mapOf("answer" to "**${c.topic}**\n${c.note}", "citations" to listOf(citation(c)))
    }

    private fun citation(c: Capture) =
        segment(c) + mapOf("source_url" to c.link, "reference_links" to listOfNotNull(c.link?.let { mapOf("title" to c.topic, "url" to it) }))

    private fun createSpace(user: String, name: String): Pair<Int, Any?> {
        val code = generateSequence { (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("") }
            .first { code -> spaces.none { it.code == code } }
        return 200 to dto(Space("space-${spaces.size + 1}", name, code, mutableSetOf(user)).also { spaces += it })
    }

    private fun joinSpace(user: String, code: String): Pair<Int, Any?> {
        val s = spaces.find { it.code == code } ?: return 404 to error("unknown invite code")
        s.members += user
        return 200 to dto(s)
    }

    private fun dto(s: Space) = mapOf("space_id" to s.id, "name" to s.name, "invite_code" to s.code, "member_count" to s.members.size)

    /** One card for each analysed capture in the scope that is due for this user today. */
    private fun due(user: String, space: String?): Pair<Int, Any?> {
        val today = LocalDate.now(ZoneOffset.UTC)
        val cards = scope(user, space).filter { it.complete }.map { c ->
            reviews.find { it.userId == user && it.capture == c } ?: Review("card-${reviews.size + 1}", user, c).also { reviews += it }
        }.filter { it.nextDue <= today }.map {
            mapOf("card_id" to it.id, "front" to "What is the key idea of \"${it.capture.topic}\"?", "back" to it.capture.note,
                  "topic" to it.capture.topic, "capture_id" to it.capture.id, "start_time" to "00:00", "end_time" to "00:30")
        }
        return 200 to mapOf("cards" to cards, "due_count" to cards.size)
    }

    /** "again" starts the card over (due again today); "good" and "easy" lengthen its interval. */
    private fun rate(cardId: String, rating: String?): Pair<Int, Any?> {
        val r = reviews.find { it.id == cardId } ?: return 404 to error("unknown card")
        r.intervalDays = when (rating) {
            "again" -> 0
            "good" -> maxOf(1, r.intervalDays * 2)
            "easy" -> maxOf(4, r.intervalDays * 3)
            else -> return 400 to error("rating is again, good or easy")
        }
        r.nextDue = LocalDate.now(ZoneOffset.UTC).plusDays(r.intervalDays.toLong())
        return 200 to mapOf("next_due" to r.nextDue.toString(), "interval_days" to r.intervalDays)
    }

    private fun error(message: String) = mapOf("error" to message)

    private companion object {
        fun words(text: String) = text.split(Regex("[^A-Za-z0-9]+")).filter { it.length > 2 && it.any(Char::isLetter) }.map { it.lowercase() }
    }
}
