package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor of a generic class, with the descriptors of its type parameters. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface PolymorphicSerializer : SerialDescriptor {
    val typeParameters: Array<SerialDescriptor>
}
