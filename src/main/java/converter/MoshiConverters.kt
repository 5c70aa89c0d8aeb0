package converter

import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.time.temporal.TemporalAccessor
import nu.veldezo.shared.data.network.Enveloped
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Moshi-backed converters for Retrofit. Variant 0 reads the responses of methods marked
 * @Enveloped through the envelope adapter; variant 2 writes enum and date/time values of @Path and
 * @Query parameters as their JSON text (without quotes) rather than toString(). Other types are
 * left to the next factory ([create], the plain Moshi converter).
 */
class MoshiConverters(private val moshi: Moshi, private val variant: Int) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (variant != 0 || annotations.none { it is Enveloped }) return null
        val qualifiers = annotations.filter { it.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java) }.toSet()
        val adapter = moshi.adapter<Any>(type, qualifiers)
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.source()) } }
    }

    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        val raw = type as? Class<*> ?: return null
        if (variant != 2 || !(raw.isEnum || TemporalAccessor::class.java.isAssignableFrom(raw))) return null
        val adapter = moshi.adapter<Any>(type)
        return Converter<Any, String> { value -> adapter.toJson(value).removeSurrounding("\"") }
    }

    companion object {
        fun create(moshi: Moshi): Converter.Factory = MoshiConverterFactory.create(moshi)
    }
}
