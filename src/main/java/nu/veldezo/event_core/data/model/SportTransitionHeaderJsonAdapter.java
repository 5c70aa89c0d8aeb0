/*
 * Converts SportTransitionHeader to and from a JSON object with the keys "sport" and "duration".
 * Each value goes to its own adapter, which the constructor gets from Moshi. Reading matches each
 * name against the options and builds the header only after the object closes. Writing always
 * emits both keys in a fixed order.
 */
package nu.veldezo.event_core.data.model;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonReader.Options;

import java.time.Duration;

import rf.j_2;

import rg.u_2;

public final class SportTransitionHeaderJsonAdapter extends JsonAdapter {

    /**
     * The position of each key here is the index that a() branches on: 0 is "sport" and 1 is
     * "duration". Reordering these keys without changing a() would send values to the wrong field.
     */
    public final Options options = Options.v("sport", "duration");

    public final JsonAdapter sportAdapter;

    public final JsonAdapter durationAdapter;

    public SportTransitionHeaderJsonAdapter(Moshi moshi) {
        j_2.o("moshi", moshi);
        this.sportAdapter = moshi.b(Sport.class, u_2.C, "sport");
        this.durationAdapter = moshi.b(Duration.class, u_2.C, "duration");
    }

    @Override
    public final Object a(JsonReader reader) {
        Sport sport = null;
        j_2.o("reader", reader);
        reader.d();
        Duration duration = null;
        while (reader.w()) {
            int index = reader.x0(this.options);
            // An index of -1 is a name outside the options. The two calls below deal with it, and
            // neither field changes.
            if (index == -1) {
                reader.C0();
                reader.D0();
            } else if (index == 0) {
                sport = (Sport) this.sportAdapter.a(reader);
                // A sport read as null fails at once. Duration is stored as read, even when null.
                if (sport == null) {
                    throw df.e_2.l("sport", "sport", reader);
                }
            } else if (index == 1) {
                duration = (Duration) this.durationAdapter.a(reader);
            }
        }
        reader.l();
        // Worked case: {"duration":…} alone ends with sport still null and fails below.
        // {"sport":…} alone gives a header whose duration is null.
        if (sport != null) {
            return new SportTransitionHeader(sport, duration);
        }
        throw df.e_2.f("sport", "sport", reader);
    }

    @Override
    public final void h(JsonWriter writer, Object obj) {
        SportTransitionHeader sportTransitionHeader = (SportTransitionHeader) obj;
        j_2.o("writer", writer);
        // A null header is rejected. Per the message, nullable values need the nullSafe() wrapper.
        if (sportTransitionHeader == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.d();
        writer.w("sport");
        this.sportAdapter.h(writer, sportTransitionHeader.sport);
        // The "duration" key is written even when duration is null; the null is handed to
        // durationAdapter.
        writer.w("duration");
        this.durationAdapter.h(writer, sportTransitionHeader.duration);
        writer.l();
    }

    @Override
    public final String toString() {
        return ai.b_2.g(43, "GeneratedJsonAdapter(SportTransitionHeader)", "toString(...)");
    }
}
