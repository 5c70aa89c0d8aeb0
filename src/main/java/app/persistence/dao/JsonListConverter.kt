package app.persistence.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Stores a list column of the chat store as a JSON array. */
class JsonListConverter<T>(elementType: Class<T>) {
    val adapter: JsonAdapter<List<T>> = Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, elementType))
}
