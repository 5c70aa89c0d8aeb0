package descriptors

/** A serial descriptor. */
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
