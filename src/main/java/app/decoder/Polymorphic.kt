package app.decoder

/** The serializer of a value known only by its base class. */
typealias Polymorphic = kotlinx.serialization.PolymorphicSerializer<*>
