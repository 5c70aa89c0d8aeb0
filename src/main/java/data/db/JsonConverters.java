/*
 * Converts stored text columns to model objects and back, using the single Moshi instance given to
 * the constructor. Each parse method returns null for null input. Otherwise it asks Moshi for an
 * adapter of the target type, first building a parameterized List or Map type for collections, and
 * reads the text through parse so that read failures surface as JsonDataException. The format
 * methods use the same adapter type in reverse and also map null to null. parseRaceState bypasses
 * Moshi and reads the text as an enum constant name.
 */
package data.db;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nu.veldezo.event_core.data.db.model.GpsPingEntity;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.LastPassing;
import nu.veldezo.event_core.data.model.ListShortcut;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantEvent;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.Positions;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.SportSplits;
import nu.veldezo.event_core.data.model.TimingLoop;
import nu.veldezo.event_core.global.Feature;

import app.geojson.FeatureCollection;

public final class JsonConverters {

	/**
	 * Shared by every conversion; each call asks it for an adapter instead of keeping one in a
	 * field.
	 */
	public final Moshi moshi;

	public JsonConverters(Moshi moshi) {
		this.moshi = moshi;
	}

	/** Reads stored JSON text; text the adapter cannot read fails as JsonDataException. */
	private static <T> T parse(JsonAdapter<T> adapter, String json) {
		try {
			return adapter.fromJson(json);
		} catch (IOException e) {
			// Rewrapping keeps the checked IOException out of every parse signature, and the
			// message and cause carry over.
			throw new JsonDataException(e.getMessage(), e);
		}
	}

	/**
	 * valueOf throws IllegalArgumentException for text that names no constant. The text is not
	 * JSON-decoded, so the stored value must be the bare name, without quotes.
	 */
	public static RaceState parseRaceState(String json) {
		return json != null ? RaceState.valueOf(json) : null;
	}

	public final EventSettings parseEventSettings(String json) {
		return json != null ? parse(this.moshi.adapter(EventSettings.class), json) : null;
	}

	public final List parseEvents(String json) {
		// A Class object cannot carry an element type, so List<Event> is built at run time. The
		// empty annotation set and null field name request the plain adapter.
		Type listType = Types.newParameterizedType(List.class, Event.class);
		// The cast is unchecked; the elements are Event objects only because the adapter was built
		// for that type.
		return json != null ? (List) parse(this.moshi.adapter(listType, Collections.emptySet(), null), json) : null;
	}

	public final FeatureCollection parseRaceTimingConfig(String json) {
		return json != null ? parse(this.moshi.adapter(FeatureCollection.class), json) : null;
	}

	public final List parseFeatures(String json) {
		Type listType = Types.newParameterizedType(List.class, Feature.class);
		return json != null ? (List) parse(this.moshi.adapter(listType, Collections.emptySet(), null), json) : null;
	}

	/**
	 * Uses the same List<Feature> type as parseFeatures, so text written here can be read back by
	 * that method.
	 */
	public final String formatFeatures(List list) {
		Type listType = Types.newParameterizedType(List.class, Feature.class);
		return list != null ? this.moshi.adapter(listType, Collections.emptySet(), null).toJson(list) : null;
	}

	public final GpsPingEntity parseGpsPing(String json) {
		return json != null ? parse(this.moshi.adapter(GpsPingEntity.class), json) : null;
	}

	public final LastPassing parseLastPassing(String json) {
		return json != null ? parse(this.moshi.adapter(LastPassing.class), json) : null;
	}

	/**
	 * Pairs with parseListShortcuts, which builds the same List<ListShortcut> type.
	 */
	public final String formatListShortcuts(List list) {
		Type listType = Types.newParameterizedType(List.class, ListShortcut.class);
		return list != null ? this.moshi.adapter(listType, Collections.emptySet(), null).toJson(list) : null;
	}

	public final ParticipantEvent parseParticipantEvent(String json) {
		return json != null ? parse(this.moshi.adapter(ParticipantEvent.class), json) : null;
	}

	public final Participant parseParticipant(String json) {
		return json != null ? parse(this.moshi.adapter(Participant.class), json) : null;
	}

	public final ParticipantProfile parseParticipantProfile(String json) {
		return json != null ? parse(this.moshi.adapter(ParticipantProfile.class), json) : null;
	}

	public final List parsePois(String json) {
		Type listType = Types.newParameterizedType(List.class, Poi.class);
		return json != null ? (List) parse(this.moshi.adapter(listType, Collections.emptySet(), null), json) : null;
	}

	/**
	 * Uses the null-safe adapter, as formatPositions does. Changing one side alone breaks reading
	 * stored values.
	 */
	public final Positions parsePositions(String json) {
		return json != null ? parse(this.moshi.adapter(Positions.class).nullSafe(), json) : null;
	}

	public final String formatPositions(Positions positions) {
		// nullSafe would write the JSON literal null, but the check before it already maps a null
		// Positions to a null column.
		return positions != null ? this.moshi.adapter(Positions.class).nullSafe().toJson(positions) : null;
	}

	public final Race parseRace(String json) {
		return json != null ? parse(this.moshi.adapter(Race.class), json) : null;
	}

	public final List parseSportSplits(String json) {
		Type listType = Types.newParameterizedType(List.class, SportSplits.class);
		return json != null ? (List) parse(this.moshi.adapter(listType, Collections.emptySet(), null), json) : null;
	}

	public final List parseSports(String json) {
		Type listType = Types.newParameterizedType(List.class, Sport.class);
		return json != null ? (List) parse(this.moshi.adapter(listType, Collections.emptySet(), null), json) : null;
	}

	/**
	 * Pairs with parseSports, which uses the same List<Sport> type.
	 */
	public final String formatSports(List list) {
		Type listType = Types.newParameterizedType(List.class, Sport.class);
		return list != null ? this.moshi.adapter(listType, Collections.emptySet(), null).toJson(list) : null;
	}

	public final List parseListShortcuts(String json) {
		Type listType = Types.newParameterizedType(List.class, ListShortcut.class);
		return json != null ? (List) parse(this.moshi.adapter(listType, Collections.emptySet(), null), json) : null;
	}

	public final Map parseStringMap(String json) {
		// Reads a JSON object into Map<String, String>. For example, {"a":"1"} gives a map with
		// one entry, a to 1.
		Type mapType = Types.newParameterizedType(Map.class, String.class, String.class);
		return json != null ? (Map) parse(this.moshi.adapter(mapType, Collections.emptySet(), null), json) : null;
	}

	public final RaceStats parseRaceStats(String json) {
		return json != null ? parse(this.moshi.adapter(RaceStats.class), json) : null;
	}

	public final List parseTimingLoops(String json) {
		Type listType = Types.newParameterizedType(List.class, TimingLoop.class);
		return json != null ? (List) parse(this.moshi.adapter(listType, Collections.emptySet(), null), json) : null;
	}

	public final ZonedDateTime parseZonedDateTime(String json) {
		// Moshi has no built-in adapter for java.time types, so this relies on one being
		// registered on the injected instance; without it, adapter() throws.
		return json != null ? parse(this.moshi.adapter(ZonedDateTime.class), json) : null;
	}

	public final String formatZonedDateTime(ZonedDateTime dateTime) {
		// Pairs with parseZonedDateTime and uses the same adapter lookup.
		return dateTime != null ? this.moshi.adapter(ZonedDateTime.class).toJson(dateTime) : null;
	}
}
