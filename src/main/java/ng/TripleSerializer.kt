/*
 * Encodes the three parts in order as elements 0, 1 and 2. On decoding it reads elements in
 * whatever order the decoder yields them, then builds the Triple only when all three were seen.
 */
package ng

import app.event.ui2.ActionHandler
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** A Triple as a structure of its three elements "first", "second" and "third". */
class TripleSerializer<A, B, C>(
    val aSerializer: KSerializer<A>,
    val bSerializer: KSerializer<B>,
    val cSerializer: KSerializer<C>,
) : KSerializer<Triple<A, B, C>> {

    /**
     * The element indices 0 to 2 used below must match the order of the elements this descriptor
     * holds.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.Triple") {
        ActionHandler(4, this@TripleSerializer).invoke(this)
    }

    override fun serialize(encoder: Encoder, value: Triple<A, B, C>) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, aSerializer, value.first)
        encodeSerializableElement(descriptor, 1, bSerializer, value.second)
        encodeSerializableElement(descriptor, 2, cSerializer, value.third)
    }

    /**
     * When an index comes twice, the later value overwrites the earlier one.
     */
    override fun deserialize(decoder: Decoder): Triple<A, B, C> = decoder.decodeStructure(descriptor) {
        // A private marker is used rather than null, because A, B or C may be nullable and a
        // decoded null is a real value.
        var first: Any? = NONE
        var second: Any? = NONE
        var third: Any? = NONE
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> first = decodeSerializableElement(descriptor, 0, aSerializer)
                1 -> second = decodeSerializableElement(descriptor, 1, bSerializer)
                2 -> third = decodeSerializableElement(descriptor, 2, cSerializer)
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
            }
        }
        // These checks run only after DECODE_DONE, so input holding just "first" and "second"
        // fails here on "third".
        if (first === NONE) throw kotlinx.serialization.SerializationException("Element 'first' is missing")
        if (second === NONE) throw kotlinx.serialization.SerializationException("Element 'second' is missing")
        if (third === NONE) throw kotlinx.serialization.SerializationException("Element 'third' is missing")
        @Suppress("UNCHECKED_CAST")
        Triple(first as A, second as B, third as C)
    }

    /**
     * Checked by identity (===), so no decoded value can be mistaken for it.
     */
    private object NONE
}
