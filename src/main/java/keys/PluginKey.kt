package keys

import io.ktor.util.AttributeKey

/** A client plugin's key: Ktor's attribute key of its instance. */
typealias PluginKey = AttributeKey<*>
