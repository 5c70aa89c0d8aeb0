/*
 * Wraps a Kotlin type from the reflection internals as a type projection, through the library's
 * helper.
 */
package common

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

object TypeProjections {
    fun asTypeProjection(type: KotlinType): TypeProjection = TypeUtilsKt.asTypeProjection(type)
}
