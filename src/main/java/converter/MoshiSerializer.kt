package converter

import com.squareup.moshi.Moshi
import io.github.jan.supabase.SupabaseSerializer
import kotlin.reflect.KType
import kotlin.reflect.javaType

/** Variant 3: Supabase's serializer, so Supabase bodies use the app's Moshi and its adapters. */
class MoshiSerializer(private val moshi: Moshi, private val variant: Int) : SupabaseSerializer {
    @OptIn(ExperimentalStdlibApi::class)
    override fun <T> encode(type: KType, value: T): String = moshi.adapter<T>(type.javaType).toJson(value)

    @OptIn(ExperimentalStdlibApi::class)
    override fun <T> decode(type: KType, value: String): T = moshi.adapter<T>(type.javaType).fromJson(value) as T
}
