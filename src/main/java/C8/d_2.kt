package C8

import io.ktor.http.Headers
import io.ktor.http.HttpMethod

/**
 * A PostgREST request as the database client builds it: its URL parameters (b), the schema of the
 * table (c), extra headers (d), the HTTP method (e) and the Prefer values (f).
 */
class d_2(
    @JvmField val b: LinkedHashMap<String, String>,
    @JvmField val c: String,
    @JvmField val d: Headers,
    @JvmField val e: HttpMethod,
    @JvmField val f: List<String>,
)
