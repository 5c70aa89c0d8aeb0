package og

/** A node of a JSON tree. */
typealias Node = kotlinx.serialization.json.JsonElement
