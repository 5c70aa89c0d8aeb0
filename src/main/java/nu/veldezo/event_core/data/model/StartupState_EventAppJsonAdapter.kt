/*
 * Reads and writes StartupState.EventApp as a JSON object with a single required event field,
 * handled by the Event adapter from the given Moshi. A missing or null event makes reading throw
 * rather than build an EventApp.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartupState_EventAppJsonAdapter(moshi: Moshi) : JsonAdapter<StartupState.EventApp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event")

    private val eventAdapter: JsonAdapter<Event> = moshi.adapter<Event>(Event::class.java,
        emptySet(), "event")

    override fun fromJson(reader: JsonReader): StartupState.EventApp {
        reader.beginObject()
        var event: Event? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If event appears twice, the later value wins.
                0 -> event = this.eventAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("event",
                        "event",
                        reader)
                -1 -> {
                    // Other names are skipped. When this adapter is reached through
                    // StartupStateJsonAdapter, that includes the type label, since Moshi's
                    // polymorphic adapter passes the whole object on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartupState.EventApp(event ?: throw Util.missingProperty("event",
            "event",
            reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: StartupState.EventApp?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        this.eventAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StartupState.EventApp)"
    }
}
