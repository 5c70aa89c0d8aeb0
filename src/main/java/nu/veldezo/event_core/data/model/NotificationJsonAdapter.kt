/*
 * Reads and writes any Notification by letting Moshi's polymorphic factory choose a subtype
 * adapter from the "category" field. The six labels map one-to-one to the six Notification
 * subclasses. The delegate is built once per instance from the given Moshi and reused for every
 * call.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {

    /**
     * The factory returns an untyped adapter, hence the cast. A label absent from this list makes
     * reading fail, because no fallback subtype is registered.
     */
    private val delegate = PolymorphicJsonAdapterFactory.of(Notification::class.java, "category")
        .withSubtype(Notification.Article::class.java, "article")
        .withSubtype(Notification.General::class.java, "general")
        .withSubtype(Notification.OfficialResults::class.java, "official_results")
        .withSubtype(Notification.ParticipantFinished::class.java, "participant_finished")
        .withSubtype(Notification.ParticipantPassed::class.java, "participant_passed")
        .withSubtype(Notification.ParticipantStarted::class.java, "participant_started")
        .create(Notification::class.java, emptySet(), moshi) as JsonAdapter<Notification>

    /**
     * The reader is handed over unchanged, so the subtype adapter also sees the "category" name
     * and skips it as unknown.
     */
    override fun fromJson(reader: JsonReader): Notification? {
        return delegate.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: Notification?) = delegate.toJson(writer, value)
}
