/*
 * Reads and writes the sealed StartupState through Moshi's polymorphic adapter, which tells
 * subtypes apart by a type label in each JSON object. The adapter is built once in init from a
 * copy of the given Moshi that also knows the two singleton subtypes. fromJson and toJson just
 * delegate to it.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dev.zacsweers.moshix.sealed.runtime.internal.ObjectJsonAdapter

class StartupStateJsonAdapter(moshi: Moshi) : JsonAdapter<StartupState>() {
    private val polymorphicAdapter: JsonAdapter<StartupState>

    init {
        // singleton subtypes are written and read through their own instance adapters
        val objectMoshi = moshi.newBuilder()
            .add(StartupState.RequiresEventSelection::class.java, ObjectJsonAdapter(StartupState.RequiresEventSelection))
            .add(StartupState.RequiresLogin::class.java, ObjectJsonAdapter(StartupState.RequiresLogin))
            .build()
        // Both events_list and events_overview read as RequiresEventSelection. A type label not
        // listed here fails, since no default value is registered.
        @Suppress("UNCHECKED_CAST")
        polymorphicAdapter = PolymorphicJsonAdapterFactory.of(StartupState::class.java, "type")
            .withSubtype(StartupState.EventApp::class.java, "event_app")
            .withSubtype(StartupState.RequiresLogin::class.java, "requires_login")
            .withSubtype(StartupState.RequiresEventSelection::class.java, "events_list")
            .withSubtype(StartupState.RequiresEventSelection::class.java, "events_overview")
            .create(StartupState::class.java, emptySet(), objectMoshi) as JsonAdapter<StartupState>
    }

    override fun fromJson(reader: JsonReader): StartupState? {
        return polymorphicAdapter.fromJson(reader)
    }

    override fun toJson(
        writer: JsonWriter,
        value: StartupState?,
    ) {
        polymorphicAdapter.toJson(writer, value)
    }
}
