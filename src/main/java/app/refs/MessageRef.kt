package app.refs

/** A reference to one item the server marks read: its kind (e.g. "CHAT_MESSAGE") and uuid. */
data class MessageRef(val type: String, val uuid: String)
