package descriptors

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * [original] bound to the class [context] it describes: the same elements, under the serial name
 * "original<Context>", so that descriptors of different base classes differ.
 */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class ContextualDescriptor(
    private val original: SerialDescriptor,
    val context: KClass<*>,
) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${context.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is ContextualDescriptor && original == other.original && context == other.context

    override fun hashCode(): Int = 31 * context.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $context, original: $original)"
}
