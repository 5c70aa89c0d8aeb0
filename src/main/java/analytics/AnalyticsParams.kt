package analytics

/** The parameters of an analytics event, by name. */
open class AnalyticsParams(values: Map<String, Any?>) : Map<String, Any?> by values {
    constructor(vararg values: Pair<String, Any?>) : this(mapOf(*values))
}
