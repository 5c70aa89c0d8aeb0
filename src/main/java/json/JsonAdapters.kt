package json

import com.squareup.moshi.Moshi

/**
 * The databases' second type converter: the JSON adapters of the sport-id user and the event
 * columns that are stored through Moshi directly.
 */
class JsonAdapters(@JvmField val moshi: Moshi)
