package Bf

import io.ktor.util.StringValuesBuilder

/** Named values being built (headers, parameters), as the lowered code reaches them. */
class a(val values: StringValuesBuilder) {
    /** Adds every value of [values] under [name]. */
    fun p0(name: String, values: List<String>) {
        this.values.appendAll(name, values)
    }
}
