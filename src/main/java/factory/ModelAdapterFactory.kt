package factory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Variant 0: models written without an adapter of their own. The type goes to the adapters after
 * this one (generated adapters, the app's adapters, Moshi's built-ins) first; a Kotlin class that
 * none of them can handle (no adapter, or a generated one that was never written) is read and
 * written through kotlin-reflect.
 */
class ModelAdapterFactory(private val variant: Int) : JsonAdapter.Factory {
    private val reflective = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        try {
            moshi.nextAdapter<Any>(this, type, annotations.toMutableSet())
        } catch (e: RuntimeException) {
            reflective.create(type, annotations.toMutableSet(), moshi) ?: throw e
        }
}
