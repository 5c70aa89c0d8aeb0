/*
 * Declares a write-side contract in which scalars, enums given by index, and nulls are each
 * written with one call, while beginStructure and beginCollection return a CompositeEncoder for
 * nested content. encodeNullableSerializableValue is the one member with a body.
 */
package encoding

import app.bridge.Dispatcher
import conversion.StringConverter
import tracking.TrackingUiState

interface Encoder {
    val serializersModule: StringConverter

    fun encodeBoolean(value: Boolean)

    fun encodeByte(value: Byte)

    fun encodeShort(value: Short)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)

    fun encodeDouble(value: Double)

    fun encodeChar(value: Char)

    fun encodeString(value: String)

    fun encodeEnum(enumDescriptor: TrackingUiState, index: Int)

    fun encodeInline(descriptor: TrackingUiState): Encoder

    fun encodeNull()

    fun beginStructure(descriptor: TrackingUiState): CompositeEncoder

    fun beginCollection(
        descriptor: TrackingUiState,
        collectionSize: Int
    ): CompositeEncoder

    fun encodeSerializableValue(serializer: Dispatcher, value: Any?)

    /**
     * If the serializer's sink reports isNullable, the value, null included, goes straight to
     * encodeSerializableValue. Otherwise a null becomes encodeNull and any other value is encoded
     * directly.
     */
    fun encodeNullableSerializableValue(serializer: Dispatcher, value: Any?) {
        if (serializer.sink.isNullable) {
            encodeSerializableValue(serializer, value)
            return
        }
        if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }
}
