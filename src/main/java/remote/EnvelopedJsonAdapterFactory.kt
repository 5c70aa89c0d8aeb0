package remote

import adapters.DelegatingJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import nu.veldezo.shared.data.network.Enveloped
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashSet

/**
 * A Moshi adapter factory for types annotated with [Enveloped].
 */
object EnvelopedJsonAdapterFactory : JsonAdapter.Factory {

    /**
     * Returns null for types without Enveloped, so Moshi tries the next factory. Otherwise it
     * wraps the adapter for the same type and the remaining qualifiers.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Moshi passes only qualifier annotations in this set, so Enveloped without JsonQualifier
        // could never be matched.
        if (!Enveloped::class.java.isAnnotationPresent(JsonQualifier::class.java)) {
            throw IllegalArgumentException("${Enveloped::class.java} is not a JsonQualifier.")
        }

        // Extract the Enveloped annotation and the other annotations from the set
        val enveloped =
            if (annotations.isNotEmpty()) {
                annotations
                    .firstOrNull { it.annotationClass.java == Enveloped::class.java }
                    ?.let { ann ->
                        val others =
                            LinkedHashSet(annotations).apply { remove(ann) }.let {
                                Collections.unmodifiableSet(it)
                            }
                        others
                    }
            } else {
                null
            }

        // Not annotated with Enveloped
        if (enveloped == null) return null

        // Delegate to the next adapter without the Enveloped annotation
        val delegate: JsonAdapter<Any> = moshi.adapter(type, enveloped)
        return DelegatingJsonAdapter(2, delegate)
    }
}
