package app.sync

import android.os.Bundle

/**
 * The parameters of one analytics event: each value goes to the Firebase bundle under its snake_case
 * key and to the debug property list as "camelKey-value".
 */
class EventParams(capacity: Int) {
    /** Params sized for a chat event's usual count. */
    constructor() : this(27)

    val bundle = Bundle(capacity)
    val properties = ArrayList<String>(capacity)

    fun putString(camelKey: String, snakeKey: String, value: String?): EventParams {
        bundle.putString(snakeKey, value)
        properties.add("$camelKey-$value")
        return this
    }

    fun putInt(value: Number, camelKey: String, snakeKey: String): EventParams {
        bundle.putInt(snakeKey, value.toInt())
        properties.add("$camelKey-$value")
        return this
    }

    /** The chat message service's names for [putString] and [putLong]. */
    fun addString(camelKey: String, snakeKey: String, value: String?) = putString(camelKey, snakeKey, value)
    fun addLong(value: Long, camelKey: String, snakeKey: String) = putLong(value, camelKey, snakeKey)

    fun putLong(value: Long, camelKey: String, snakeKey: String): EventParams {
        bundle.putLong(snakeKey, value)
        properties.add("$camelKey-$value")
        return this
    }
}
