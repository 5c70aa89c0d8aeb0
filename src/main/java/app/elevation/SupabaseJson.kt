package app.elevation

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Decodes the JSON that Supabase storage and functions return, with the app's Moshi. */
class SupabaseJson(val moshi: Moshi) {
    inline fun <reified T> decodeFromString(json: String): T? = moshi.adapter(T::class.java).fromJson(json)

    inline fun <reified T> decodeListOf(json: String): List<T>? =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(json)
}
