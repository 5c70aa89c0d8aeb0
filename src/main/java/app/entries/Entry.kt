package app.entries

/** An entry of a map, of any key and value type. */
typealias Entry = Map.Entry<*, *>
