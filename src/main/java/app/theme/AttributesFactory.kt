package app.theme

import io.ktor.util.Attributes

/** A new attribute map, for a client's list of installed plugins (kind 11): safe across threads. */
class AttributesFactory(private val kind: Int) : () -> Attributes {
    override fun invoke(): Attributes = Attributes(concurrent = true)
}
