/*
 * Decodes and encodes ListUpdate values by picking a concrete class from the string in each
 * object's type field. All work goes to one polymorphic adapter built in the constructor.
 */
package nu.veldezo.event_core.data.model

import app.list.model.ChatRepository
import app.list.model.ParticipantStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dev.zacsweers.moshix.sealed.runtime.internal.ObjectJsonAdapter

class ListUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ListUpdate>() {

    /**
     * Each label maps to one class, so {"type": "selfie", …} becomes ListUpdate.Selfie. Any
     * unrecognised label gives null instead of an error. The chat_support and tracx_plus_signup
     * labels map to singletons, which a derived Moshi reads and writes through ObjectJsonAdapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter: JsonAdapter<ListUpdate> =
        PolymorphicJsonAdapterFactory.of(ListUpdate::class.java, "type")
            .withSubtype(ChatRepository::class.java, "chat_support")
            .withSubtype(ListUpdate.Featured::class.java, "featured")
            .withSubtype(ListUpdate.General::class.java, "general")
            .withSubtype(ListUpdate.Newsletter::class.java, "newsletter")
            .withSubtype(ListUpdate.ParticipantFinished::class.java, "participant_finished")
            .withSubtype(ListUpdate.ParticipantStarted::class.java, "participant_started")
            .withSubtype(ListUpdate.Partners::class.java, "partners")
            .withSubtype(ListUpdate.Selfie::class.java, "selfie")
            .withSubtype(ListUpdate.Sponsors::class.java, "sponsors")
            .withSubtype(ParticipantStatus::class.java, "tracx_plus_signup")
            .withDefaultValue(null)
            .create(
                ListUpdate::class.java,
                emptySet(),
                // Singleton subtypes are read and written as their object instance
                moshi.newBuilder()
                    .add(ChatRepository::class.java, ObjectJsonAdapter(ChatRepository))
                    .add(ParticipantStatus::class.java, ObjectJsonAdapter(ParticipantStatus))
                    .build()
            ) as JsonAdapter<ListUpdate>

    /**
     * Passes straight through, so the result can be null when the type label was not recognised.
     */
    override fun fromJson(reader: JsonReader) =
        adapter.fromJson(reader)

    /**
     * Encoding also goes through the polymorphic adapter, which writes the type label matching the
     * value's class.
     */
    override fun toJson(writer: JsonWriter, value: ListUpdate?) =
        adapter.toJson(writer, value)
}
