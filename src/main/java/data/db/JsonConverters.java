package data.db;

import json.JsonMapper;
import json.Reflection;

import jsontypes.JavaType;
import jsontypes.TypeDefaults;

import java.time.ZonedDateTime;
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

import app.geojson.RaceTimingConfig;

/**
 * Converts stored JSON text to model objects and back. Every method maps null to null in both
 * directions. Non-null text always goes through the mapper, so malformed JSON fails inside its
 * fromJson call.
 */
public final class JsonConverters {

	public final JsonMapper gson;

	public JsonConverters(JsonMapper gson) {
		this.gson = gson;
	}

	/**
	 * Enum valueOf throws IllegalArgumentException for an unknown or differently cased name. It
	 * does not return null.
	 */
	public static RaceState parseRaceState(String str) {
		return str != null ? RaceState.valueOf(str) : null;
	}

	public final EventSettings parseEventSettings(String str) {
		return str != null ? (EventSettings) this.gson.adapter(EventSettings.class).fromJson(str) : null;
	}

	public final List parseEvents(String str) {
		// Generic lists lose their element type at run time. The parameterized type tells the
		// mapper to build each element as the named class.
		JavaType listType = Reflection.newParameterizedType(List.class, Event.class);
		return str != null ? (List) this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).fromJson(str) : null;
	}

	public final RaceTimingConfig parseRaceTimingConfig(String str) {
		return str != null ? (RaceTimingConfig) this.gson.adapter(RaceTimingConfig.class).fromJson(str) : null;
	}

	public final List parseFeatures(String str) {
		JavaType listType = Reflection.newParameterizedType(List.class, Feature.class);
		return str != null ? (List) this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).fromJson(str) : null;
	}

	/**
	 * Must build the same List-of-Feature type as parseFeatures, or stored text would not parse
	 * back.
	 */
	public final String formatFeatures(List list) {
		JavaType listType = Reflection.newParameterizedType(List.class, Feature.class);
		return list != null ? this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).toJson(list) : null;
	}

	public final GpsPingEntity parseGpsPing(String str) {
		return str != null ? (GpsPingEntity) this.gson.adapter(GpsPingEntity.class).fromJson(str) : null;
	}

	public final LastPassing parseLastPassing(String str) {
		return str != null ? (LastPassing) this.gson.adapter(LastPassing.class).fromJson(str) : null;
	}

	/**
	 * Pairs with parseListShortcuts. Both sides must name ListShortcut as the element type.
	 */
	public final String formatListShortcuts(List list) {
		JavaType listType = Reflection.newParameterizedType(List.class, ListShortcut.class);
		return list != null ? this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).toJson(list) : null;
	}

	public final ParticipantEvent parseParticipantEvent(String str) {
		return str != null ? (ParticipantEvent) this.gson.adapter(ParticipantEvent.class).fromJson(str) : null;
	}

	public final Participant parseParticipant(String str) {
		return str != null ? (Participant) this.gson.adapter(Participant.class).fromJson(str) : null;
	}

	public final ParticipantProfile parseParticipantProfile(String str) {
		return str != null ? (ParticipantProfile) this.gson.adapter(ParticipantProfile.class).fromJson(str) : null;
	}

	public final List parsePois(String str) {
		JavaType listType = Reflection.newParameterizedType(List.class, Poi.class);
		return str != null ? (List) this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).fromJson(str) : null;
	}

	/**
	 * Uses the wrapped() adapter, as formatPositions does. Changing one side alone breaks reading
	 * stored values.
	 */
	public final Positions parsePositions(String str) {
		return str != null ? (Positions) this.gson.adapter(Positions.class).wrapped().fromJson(str) : null;
	}

	public final String formatPositions(Positions obj) {
		return obj != null ? this.gson.adapter(Positions.class).wrapped().toJson(obj) : null;
	}

	public final Race parseRace(String str) {
		return str != null ? (Race) this.gson.adapter(Race.class).fromJson(str) : null;
	}

	public final List parseSportSplits(String str) {
		JavaType listType = Reflection.newParameterizedType(List.class, SportSplits.class);
		return str != null ? (List) this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).fromJson(str) : null;
	}

	public final List parseSports(String str) {
		JavaType listType = Reflection.newParameterizedType(List.class, Sport.class);
		return str != null ? (List) this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).fromJson(str) : null;
	}

	/**
	 * Pairs with parseSports. Both sides must use the same List-of-Sport type.
	 */
	public final String formatSports(List list) {
		JavaType listType = Reflection.newParameterizedType(List.class, Sport.class);
		return list != null ? this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).toJson(list) : null;
	}

	public final List parseListShortcuts(String str) {
		JavaType listType = Reflection.newParameterizedType(List.class, ListShortcut.class);
		return str != null ? (List) this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).fromJson(str) : null;
	}

	/**
	 * Keys and values are both read as strings.
	 */
	public final Map parseStringMap(String str) {
		JavaType mapType = Reflection.newParameterizedType(Map.class, String.class, String.class);
		return str != null ? (Map) this.gson.typeAdapter(mapType, TypeDefaults.emptySet, null).fromJson(str) : null;
	}

	public final RaceStats parseRaceStats(String str) {
		return str != null ? (RaceStats) this.gson.adapter(RaceStats.class).fromJson(str) : null;
	}

	public final List parseTimingLoops(String str) {
		JavaType listType = Reflection.newParameterizedType(List.class, TimingLoop.class);
		return str != null ? (List) this.gson.typeAdapter(listType, TypeDefaults.emptySet, null).fromJson(str) : null;
	}

	/**
	 * Both directions use the mapper's ZonedDateTime adapter, so the stored text format is
	 * whatever that adapter writes.
	 */
	public final ZonedDateTime parseZonedDateTime(String str) {
		return str != null ? (ZonedDateTime) this.gson.adapter(ZonedDateTime.class).fromJson(str) : null;
	}

	public final String formatZonedDateTime(ZonedDateTime obj) {
		return obj != null ? this.gson.adapter(ZonedDateTime.class).toJson(obj) : null;
	}
}
