package jsonsubtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Moshi's polymorphic adapter factory built from its parts: the base type, the label key and the
 * labels with their subtypes (by position); [withSubtype] adds one more.
 */
class SubtypeConverterFactory<T>(
    baseType: Class<*>,
    labelKey: String,
    labels: List<String>,
    subtypes: List<Any>,
    fallbackJsonAdapter: JsonAdapter<Any>?,
) : JsonAdapter.Factory {

    @Suppress("UNCHECKED_CAST")
    private var factory: PolymorphicJsonAdapterFactory<Any> =
        labels.indices.fold(PolymorphicJsonAdapterFactory.of(baseType as Class<Any>, labelKey)) { f, i ->
            f.withSubtype(subtypes[i] as Class<Any>, labels[i])
        }.let { if (fallbackJsonAdapter != null) it.withFallbackJsonAdapter(fallbackJsonAdapter) else it }

    @Suppress("UNCHECKED_CAST")
    fun withSubtype(subtype: Class<*>, label: String): SubtypeConverterFactory<T> {
        factory = factory.withSubtype(subtype as Class<Any>, label)
        return this
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        factory.create(type, annotations, moshi)
}
