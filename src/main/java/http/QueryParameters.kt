package http

/** Ktor's query parameters. */
typealias QueryParameters = io.ktor.http.Parameters

/** Ktor's parameters made from their values. */
typealias QueryParametersImpl = io.ktor.http.ParametersImpl

/** Collects query parameters in order: each name with its values. */
class QueryParametersBuilder(size: Int) {
    @JvmField
    val values: MutableMap<String, MutableList<String>> = LinkedHashMap(size)

    fun append(name: String, value: String) {
        values.getOrPut(name) { ArrayList() }.add(value)
    }

    fun appendAll(name: String, newValues: Iterable<String>) {
        values.getOrPut(name) { ArrayList() }.addAll(newValues)
    }
}
