package reflection

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Builds a generic type such as List<Poi> for the JSON adapters. */
object Reflection {
    @JvmStatic
    fun parameterized(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)
}
