/*
 * Supplies a Moshi adapter for Country only, built from the stored Android context and the asking
 * Moshi instance; any other type gets null, so Moshi keeps looking.
 */
package app.adapters

import android.content.Context
import com.squareup.moshi.JsonAdapter
import app.chat.coroutine.JsonAdapterFactory
import com.squareup.moshi.Moshi
import country.data.Country
import java.lang.reflect.Type

class AdapterFactory(val context: Context) : JsonAdapterFactory {
    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
        return when (type) {
            Country::class.java -> CountryJsonAdapter(context, moshi)
            else -> null
        }
    }
}
