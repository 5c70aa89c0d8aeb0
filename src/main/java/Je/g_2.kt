package Je

/** A function value (a function reference), as the lowered code caches it. */
typealias g_2 = kotlin.Function<*>
