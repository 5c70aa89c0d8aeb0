/*
 * Writes each supported entity type into its own SQLite table with an INSERT OR REPLACE statement,
 * one table per value of tableIndex. createQuery picks the SQL text for the index and bind fills
 * that statement's placeholders from one object, so the two when blocks must agree index by index
 * and placeholder by placeholder. Nested objects and lists are stored as JSON text through the
 * converters reached via holder, date-times go through formatting helpers, booleans become 1 or 0,
 * and absent values become SQL NULL. holder is cast to a different DAO or holder type for each
 * index, so an instance only works with the holder that matches its tableIndex.
 */
package app.data.database

import com.garnoro.close.persistence.CloseDatabase_Impl
import data.db.JsonConverters
import app.data.query.ArticleCacheDao
import app.data.query.ArticleDao
import app.data.query.ClassificationDaos
import app.data.query.QueueDao
import app.data.query.EventSettingsDao
import app.data.query.FavouriteEventsDao
import app.data.query.GpsPingDao
import app.data.query.LazyServiceHolder
import app.data.query.LazyTaskHolder
import app.data.query.LivePassingDao
import app.data.query.MellaRelStatsHolder
import app.data.query.NotificationDao
import app.data.query.NotificationDaos
import app.data.query.OverlayDaos
import app.data.query.ParticipantDao
import app.data.query.PoiDao
import app.data.query.RaceDao
import app.data.query.RankingDao
import app.data.query.ReplayPassingDao
import app.data.query.ResultDaos
import app.data.query.SponsorDao
import app.data.query.TimetableDao
import app.data.query.TimingDaos2
import app.list.model.CachedEventList
import app.list.model.ElevationCacheEntry
import app.list.model.EventFilterEntity
import app.list.model.EventNotificationsEntity
import app.list.model.EventSettingsCache
import app.list.model.EventShortcutsEntity
import app.list.model.LivePassingEntity
import app.list.model.MellaRelStatsCache
import app.list.model.PagedRankingResponse
import app.list.model.ParticipantTiming
import app.list.model.TimetableCacheEntity
import app.geojson.FeatureCollection
import app.persistence.dao.AppUserConverters
import app.persistence.dao.ChatHolder
import app.persistence.dao.ShopProductHolder
import entities.AppUserRecord
import entities.Chat
import entities.ShopProduct
import reflection.Reflection
import typeinfo.TypeDefaults
import json.JsonAdapters
import converter.DateConverter
import conversion.StringConverter
import text.DurationUtils
import sql.SqliteStatement
import androidx.room.RoomDatabase as Database
import storage.InsertAdapter
import nu.veldezo.event_core.data.db.model.GpsPingEntity
import nu.veldezo.event_core.data.model.Address
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ArticleType
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.CountryCount
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventCategoryCollection
import nu.veldezo.event_core.data.model.EventFilterRadius
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.MireRia
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.data.model.ParticipantProfile
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.PassingTriggerType
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.ReplayPassing
import nu.veldezo.event_core.data.model.SocialLink
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.remote.response.ElevationData
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.shared.data.model.Images
import nu.veldezo.shared.data.model.Pagination
import nu.veldezo.sportid.data.model.User
import java.time.Duration
import java.time.LocalDate
import kotlin.NoWhenBranchMatchedException

/**
 * Binds entities to the insert-or-replace statement of the table selected by [tableIndex].
 */
class GeneratedInsertAdapter : InsertAdapter<Any> {
    /**
     * Chooses both the SQL text in createQuery and the branch in bind. Values 0 to 25 each select
     * one table, and every other value, negative ones included, selects shop_product in both
     * places. It is fixed at construction, so one instance always writes the same table with the
     * same column layout.
     */
    val tableIndex: Int
    /**
     * Typed as Any because each table reads its converters from a different type: index 7 casts it
     * to LazyServiceHolder, index 16 to TimetableDao, index 25 to ChatHolder, and so on. The
     * constructors only store it, so a holder of the wrong type for tableIndex is not noticed
     * until bind runs its cast and throws ClassCastException.
     */
    val holder: Any

    /**
     * Stores the same two fields as the other constructor and passes the same 0 to the superclass;
     * the only differences are that this one takes the concrete database class and lists holder
     * before the database.
     */
    constructor(holder: Any, database: CloseDatabase_Impl, tableIndex: Int) : super(database, 0) {
        this.tableIndex = tableIndex
        this.holder = holder
    }

    /**
     * Takes Room's base RoomDatabase, imported here as Database, so a caller holding only the base
     * type can build the adapter. The body is the same as the other constructor's, and tableIndex
     * and holder stay unchanged after this.
     */
    constructor(database: Database, holder: Any, tableIndex: Int) : super(database, 0) {
        this.tableIndex = tableIndex
        this.holder = holder
    }

    /**
     * Fills the 26 placeholders of the app_user statement, used for tableIndex 24, in the column
     * order of createQuery. Most fields are nullable and bind NULL when absent. Dates go through
     * DateConverter.dateToTimestamp and are stored as longs, the capability fields go through
     * StringConverter.toText and are stored as text, and preferredLanguages goes through the list
     * converter on the AppUserConverters holder. The last two change flags are plain booleans
     * stored as 1 or 0.
     */
    private fun bindAppUser(statementWrapper: SqliteStatement, appUser: AppUserRecord) {
        // Index 24 requires holder to be an AppUserConverters. Only the preferredLanguages column
        // uses it; every other column is converted with static helpers or bound directly.
        val databaseHolder = this.holder as AppUserConverters
        // internalAppUserId is the first column and has no NULL branch, so every row written here
        // carries its own value for it.
        statementWrapper.bindLong(1, appUser.internalAppUserId)
        val userId = appUser.userId
        if (userId == null) {
            statementWrapper.bindNull(2)
        } else {
            statementWrapper.bindLong(2, userId)
        }
        val nickname = appUser.nickname
        if (nickname == null) {
            statementWrapper.bindNull(3)
        } else {
            statementWrapper.bindText(3, nickname)
        }
        // dateToTimestamp turns the birth date into a long; when it returns null, for instance
        // because dateOfBirth is not set, column 4 gets NULL instead of a number.
        val dateMillis = DateConverter.dateToTimestamp(appUser.dateOfBirth)
        if (dateMillis == null) {
            statementWrapper.bindNull(4)
        } else {
            statementWrapper.bindLong(4, dateMillis)
        }
        val newString = appUser.countryCode
        if (newString == null) {
            statementWrapper.bindNull(5)
        } else {
            statementWrapper.bindText(5, newString)
        }
        val newString2 = appUser.phoneNumberCountryCode
        if (newString2 == null) {
            statementWrapper.bindNull(6)
        } else {
            statementWrapper.bindText(6, newString2)
        }
        val newString3 = appUser.phoneNumber
        if (newString3 == null) {
            statementWrapper.bindNull(7)
        } else {
            statementWrapper.bindText(7, newString3)
        }
        // Bound with bindText directly and no NULL branch, unlike the nullable text fields around
        // it, so the converter's JSON output for the language list always goes into column 8.
        statementWrapper.bindText(8, databaseHolder.listConverter.adapter.toJson(appUser.preferredLanguages))
        val newString4 = appUser.apiToken
        if (newString4 == null) {
            statementWrapper.bindNull(9)
        } else {
            statementWrapper.bindText(9, newString4)
        }
        val newString5 = appUser.publicId
        if (newString5 == null) {
            statementWrapper.bindNull(10)
        } else {
            statementWrapper.bindText(10, newString5)
        }
        val newString6 = appUser.deviceDescription
        if (newString6 == null) {
            statementWrapper.bindNull(11)
        } else {
            statementWrapper.bindText(11, newString6)
        }
        val newString7 = appUser.firebaseToken
        if (newString7 == null) {
            statementWrapper.bindNull(12)
        } else {
            statementWrapper.bindText(12, newString7)
        }
        // The four askedFor timestamps in columns 13 to 16 follow the same rule as dateOfBirth:
        // convert through DateConverter, bind the long, or bind NULL when the converter returns
        // null.
        val dateMillis2 = DateConverter.dateToTimestamp(appUser.askedForCameraPermission)
        if (dateMillis2 == null) {
            statementWrapper.bindNull(13)
        } else {
            statementWrapper.bindLong(13, dateMillis2)
        }
        val dateMillis3 = DateConverter.dateToTimestamp(appUser.askedForContactPermission)
        if (dateMillis3 == null) {
            statementWrapper.bindNull(14)
        } else {
            statementWrapper.bindLong(14, dateMillis3)
        }
        val dateMillis4 = DateConverter.dateToTimestamp(appUser.askedForLocationPermission)
        if (dateMillis4 == null) {
            statementWrapper.bindNull(15)
        } else {
            statementWrapper.bindLong(15, dateMillis4)
        }
        val dateMillis5 = DateConverter.dateToTimestamp(appUser.askedForReadExternalStoragePermission)
        if (dateMillis5 == null) {
            statementWrapper.bindNull(16)
        } else {
            statementWrapper.bindLong(16, dateMillis5)
        }
        // Columns 17 to 23 store the capability fields as text produced by StringConverter.toText,
        // not as 0 or 1 like the flags at the end. A null result from the converter binds NULL for
        // that column.
        val stringValue = StringConverter.toText(appUser.canReceivePushNotifications)
        if (stringValue == null) {
            statementWrapper.bindNull(17)
        } else {
            statementWrapper.bindText(17, stringValue)
        }
        val stringValue2 = StringConverter.toText(appUser.canUseLocationServicesAlways)
        if (stringValue2 == null) {
            statementWrapper.bindNull(18)
        } else {
            statementWrapper.bindText(18, stringValue2)
        }
        val stringValue3 = StringConverter.toText(appUser.canUseLocationServicesWhenInUse)
        if (stringValue3 == null) {
            statementWrapper.bindNull(19)
        } else {
            statementWrapper.bindText(19, stringValue3)
        }
        val stringValue4 = StringConverter.toText(appUser.canAccessContacts)
        if (stringValue4 == null) {
            statementWrapper.bindNull(20)
        } else {
            statementWrapper.bindText(20, stringValue4)
        }
        val stringValue5 = StringConverter.toText(appUser.canAccessCamera)
        if (stringValue5 == null) {
            statementWrapper.bindNull(21)
        } else {
            statementWrapper.bindText(21, stringValue5)
        }
        val stringValue6 = StringConverter.toText(appUser.canAccessMedia)
        if (stringValue6 == null) {
            statementWrapper.bindNull(22)
        } else {
            statementWrapper.bindText(22, stringValue6)
        }
        val stringValue7 = StringConverter.toText(appUser.hasLocationServicesEnabled)
        if (stringValue7 == null) {
            statementWrapper.bindNull(23)
        } else {
            statementWrapper.bindText(23, stringValue7)
        }
        // appVersion is stored as given; a missing version binds NULL in column 24.
        val appVersion = appUser.appVersion
        if (appVersion == null) {
            statementWrapper.bindNull(24)
        } else {
            statementWrapper.bindText(24, appVersion)
        }
        // appUserDataChanged and deviceParametersChanged are non-null booleans, so true binds 1,
        // false binds 0, and these two columns never receive NULL from this adapter.
        statementWrapper.bindLong(25, if (appUser.appUserDataChanged) 1 else 0)
        statementWrapper.bindLong(26, if (appUser.deviceParametersChanged) 1 else 0)
    }

    /**
     * Fills the eight placeholders of the chat statement for tableIndex 25. The id, show id, admin
     * id and unread count bind as longs; the two user id lists share idListConverter while the
     * phone number list uses phoneListConverter; publicId is the only column here with a NULL
     * branch.
     */
    private fun bindChat(statementWrapper: SqliteStatement, chat: Chat) {
        statementWrapper.bindLong(1, chat.id)
        statementWrapper.bindLong(2, chat.showId)
        statementWrapper.bindLong(3, chat.adminUserId)
        statementWrapper.bindLong(4, chat.unreadMessages)
        // Index 25 requires holder to be a ChatHolder, which supplies both list converters used
        // for columns 5 to 7.
        val chatHolder = this.holder as ChatHolder
        // userIds and invitedUserIds are serialized by the same converter, so both columns use one
        // JSON format and can be read back the same way.
        statementWrapper.bindText(5, chatHolder.idListConverter.adapter.toJson(chat.userIds))
        statementWrapper.bindText(6, chatHolder.idListConverter.adapter.toJson(chat.invitedUserIds))
        statementWrapper.bindText(7, chatHolder.phoneListConverter.adapter.toJson(chat.invitedPhoneNumbers))
        val newString = chat.publicId
        if (newString == null) {
            statementWrapper.bindNull(8)
        } else {
            statementWrapper.bindText(8, newString)
        }
    }

    /**
     * Fills the poi_cache statement for tableIndex 15: event id and race id as longs, then the
     * pois list as JSON text. Only a null list binds NULL; an empty list is not null, so it is
     * still serialized and stored as JSON.
     */
    private fun bindPoiCache(statementWrapper: SqliteStatement, poiCache: PoiCache) {
        statementWrapper.bindLong(1, poiCache.eventId)
        statementWrapper.bindLong(2, poiCache.raceId)
        // Index 15 requires holder to be a PoiDao, and the value behind its lazyPoiMapper must be
        // a JsonConverters whose moshi supplies the list adapter.
        val lazyHolder = ((this.holder as PoiDao).lazyPoiMapper.value as JsonConverters).moshi
        val list = poiCache.pois
        // The parameterized List of Poi type is the key the adapter is looked up by, so the
        // adapter knows each element is a Poi.
        val listType = Reflection.parameterized(MutableList::class.java, Poi::class.java)
        val jsonString = if (list != null) {
            lazyHolder.adapter<Any>(listType, TypeDefaults.EMPTY, null).toJson(list)
        } else null
        if (jsonString == null) {
            statementWrapper.bindNull(3)
        } else {
            statementWrapper.bindText(3, jsonString)
        }
    }

    /**
     * Fills the 15 placeholders of the profile statement for tableIndex 16. dateOfBirth,
     * eventSettings and participant are stored as JSON text through the JsonConverters behind
     * TimetableDao, gender as its key, the two boolean flags as 1 or 0, and the two counts as
     * longs.
     */
    private fun bindProfile(statementWrapper: SqliteStatement, profile: Profile) {
        statementWrapper.bindLong(1, profile.id)
        statementWrapper.bindText(2, profile.firstName)
        statementWrapper.bindText(3, profile.lastName)
        val localDate = profile.dateOfBirth
        // Index 16 requires holder to be a TimetableDao; both lazy values read in this method come
        // from it.
        val profileDao = this.holder as TimetableDao
        val jsonHolder = profileDao.lazyTimetableMapper.value as JsonConverters
        // The let block runs only for a non-null date, so a missing dateOfBirth binds NULL in
        // column 4 and a present one is stored as the JSON form of the LocalDate, not as a number
        // as in the user table.
        val jsonString2 = localDate?.let { jsonHolder.moshi.adapter(LocalDate::class.java).toJson(localDate) }
        if (jsonString2 == null) {
            statementWrapper.bindNull(4)
        } else {
            statementWrapper.bindText(4, jsonString2)
        }
        val newString = profile.email
        if (newString == null) {
            statementWrapper.bindNull(5)
        } else {
            statementWrapper.bindText(5, newString)
        }
        val newString2 = profile.country
        if (newString2 == null) {
            statementWrapper.bindNull(6)
        } else {
            statementWrapper.bindText(6, newString2)
        }
        val newString3 = profile.pincode
        if (newString3 == null) {
            statementWrapper.bindNull(7)
        } else {
            statementWrapper.bindText(7, newString3)
        }
        val gender = profile.gender
        // the gender converter lives behind a lazy holder that is resolved here
        profileDao.lazyTimetableReader.value as JsonAdapters
        // Column 8 holds the gender's key text, not the enum constant's name; a null gender, or a
        // null key, binds NULL.
        val gender2 = if (gender != null) gender.key else null
        if (gender2 == null) {
            statementWrapper.bindNull(8)
        } else {
            statementWrapper.bindText(8, gender2)
        }
        val newString4 = profile.avatarUrl
        if (newString4 == null) {
            statementWrapper.bindNull(9)
        } else {
            statementWrapper.bindText(9, newString4)
        }
        statementWrapper.bindLong(10, if (profile.isPrivate) 1 else 0)
        statementWrapper.bindLong(11, if (profile.newsletter) 1 else 0)
        val eventSettings = profile.eventSettings
        // Declared before column 12 is bound but only used for column 13. It stays null when
        // profile.participant is null, which makes column 13 NULL.
        var participantJson: String? = null
        // eventSettings is serialized with the EventSettings adapter only when present; otherwise
        // column 12 gets NULL.
        val jsonString3 = if (eventSettings != null) jsonHolder.moshi.adapter(EventSettings::class.java).toJson(eventSettings) else null
        if (jsonString3 == null) {
            statementWrapper.bindNull(12)
        } else {
            statementWrapper.bindText(12, jsonString3)
        }
        val participant = profile.participant
        if (participant != null) {
            participantJson = jsonHolder.moshi.adapter(Participant::class.java).toJson(participant)
        }
        if (participantJson == null) {
            statementWrapper.bindNull(13)
        } else {
            statementWrapper.bindText(13, participantJson)
        }
        // followingCount and followersCount are widened with toLong and bound without a NULL
        // branch, so these two columns always get a number, for example a count of 42 is stored as
        // 42.
        statementWrapper.bindLong(14, profile.followingCount.toLong())
        statementWrapper.bindLong(15, profile.followersCount.toLong())
    }

    /**
     * Fills the 14 placeholders of the race statement for tableIndex 17. sport, startType and
     * triggerType are written as their constant names through explicit comparison chains, state
     * through its name property, and statistics, route and timingLoops as JSON text through the
     * JsonConverters behind RaceDao. A value outside any of the three chains throws before the
     * remaining columns are bound.
     */
    private fun bindRace(statementWrapper: SqliteStatement, race: Race) {
        statementWrapper.bindLong(1, race.id)
        statementWrapper.bindText(2, race.name)
        // Index 17 requires holder to be a RaceDao; its lazyRaceMapper is read for the start time
        // formatting and for every JSON column below.
        val lazyHolder = (this.holder as RaceDao).lazyRaceMapper
        // A null result from formatZonedDateTime binds NULL in the start column.
        val startString = (lazyHolder.value as JsonConverters).formatZonedDateTime(race.startTime)
        if (startString == null) {
            statementWrapper.bindNull(3)
        } else {
            statementWrapper.bindText(3, startString)
        }
        // bindDouble takes the value first and the placeholder index second, the reverse of
        // bindLong and bindText; every bindDouble call in this class uses that order.
        statementWrapper.bindDouble(race.distance, 4)
        val jsonHolder = lazyHolder.value as JsonConverters
        // Stores the enum constant's name for state, so a renamed constant changes the text
        // written; a null state binds NULL in column 5.
        val stateName = race.state?.name
        if (stateName == null) {
            statementWrapper.bindNull(5)
        } else {
            statementWrapper.bindText(5, stateName)
        }
        // Maps each listed Sport constant to a string equal to its own name, for example
        // Sport.CYCLING to CYCLING. A value not in the chain, such as a constant added to Sport
        // without a matching line here, reaches the throw and bind fails with
        // NoWhenBranchMatchedException.
        val sportName = if (race.sport == Sport.RUNNING) "RUNNING"
        else if (race.sport == Sport.CYCLING) "CYCLING"
        else if (race.sport == Sport.SWIMMING) "SWIMMING"
        else if (race.sport == Sport.WALKING) "WALKING"
        else if (race.sport == Sport.TRIATHLON) "TRIATHLON"
        else if (race.sport == Sport.INLINE_SKATING) "INLINE_SKATING"
        else if (race.sport == Sport.ICE_SKATING) "ICE_SKATING"
        else if (race.sport == Sport.OBSTACLE_RUN) "OBSTACLE_RUN"
        else if (race.sport == Sport.DUATHLON) "DUATHLON"
        else if (race.sport == Sport.HANDCYCLE_RACE) "HANDCYCLE_RACE"
        else if (race.sport == Sport.WHEELCHAIR_RACE) "WHEELCHAIR_RACE"
        else if (race.sport == Sport.MOTOR_SPORTS) "MOTOR_SPORTS"
        else if (race.sport == Sport.MOUNTAIN_BIKE) "MOUNTAIN_BIKE"
        else if (race.sport == Sport.CROSS_COUNTRY_SKIING_BIATHLON) "CROSS_COUNTRY_SKIING_BIATHLON"
        else if (race.sport == Sport.HORSE_RACING) "HORSE_RACING"
        else if (race.sport == Sport.ALPINE_SKIING_SNOWBOARD) "ALPINE_SKIING_SNOWBOARD"
        else if (race.sport == Sport.CANOE_KAYAK) "CANOE_KAYAK"
        else if (race.sport == Sport.ROWING) "ROWING"
        else if (race.sport == Sport.SNOWBOARDING) "SNOWBOARDING"
        else if (race.sport == Sport.OTHER_SPORTS) "OTHER_SPORTS"
        else if (race.sport == Sport.MELLAREL) "MELLAREL"
        else if (race.sport == Sport.UNKNOWN) "UNKNOWN"
        else throw NoWhenBranchMatchedException()
        statementWrapper.bindText(6, sportName)
        // Only GUNTIME and CHIPTIME are accepted for the start type; any other value throws, so
        // column 7 never receives NULL from this method.
        val startTypeName = if (race.startType == RaceStartType.GUNTIME) "GUNTIME"
        else if (race.startType == RaceStartType.CHIPTIME) "CHIPTIME"
        else throw NoWhenBranchMatchedException()
        statementWrapper.bindText(7, startTypeName)
        val raceStats = race.statistics
        // statistics is serialized with the RaceStats adapter only when present, and a null value
        // binds NULL in column 8.
        val statsJson = if (raceStats != null) {
            jsonHolder.moshi.adapter(RaceStats::class.java).toJson(raceStats)
        } else {
            null
        }
        if (statsJson == null) {
            statementWrapper.bindNull(8)
        } else {
            statementWrapper.bindText(8, statsJson)
        }
        // The route is a FeatureCollection written as one JSON document into the route column,
        // position 9; a null route binds NULL.
        val raceTimingConfig = race.route
        val timingJson = if (raceTimingConfig != null) {
            jsonHolder.moshi.adapter(FeatureCollection::class.java).toJson(raceTimingConfig)
        } else {
            null
        }
        if (timingJson == null) {
            statementWrapper.bindNull(9)
        } else {
            statementWrapper.bindText(9, timingJson)
        }
        statementWrapper.bindLong(10, if (race.hasGpsTimelines) 1 else 0)
        // timingLoops is written into the column named timelines, position 11 in createQuery,
        // using a List of TimingLoop adapter; a null list binds NULL.
        val list = race.timingLoops
        val loopType = Reflection.parameterized(MutableList::class.java, TimingLoop::class.java)
        val loopJson = if (list != null) {
            jsonHolder.moshi.adapter<Any>(loopType, TypeDefaults.EMPTY, null).toJson(list)
        } else {
            null
        }
        if (loopJson == null) {
            statementWrapper.bindNull(11)
        } else {
            statementWrapper.bindText(11, loopJson)
        }
        val newString = race.registerUrl
        if (newString == null) {
            statementWrapper.bindNull(12)
        } else {
            statementWrapper.bindText(12, newString)
        }
        // triggerType accepts only TIMELINE, DISTANCE and MIXED; anything else throws before
        // column 13 is bound, so averageSpeed in column 14 is not bound either.
        val triggerTypeStr = if (race.triggerType == PassingTriggerType.TIMELINE) "TIMELINE"
        else if (race.triggerType == PassingTriggerType.DISTANCE) "DISTANCE"
        else if (race.triggerType == PassingTriggerType.MIXED) "MIXED"
        else throw NoWhenBranchMatchedException()
        statementWrapper.bindText(13, triggerTypeStr)
        // averageSpeed is bound last with no NULL branch, so column 14 always holds the race's
        // speed as a double.
        statementWrapper.bindDouble(race.averageSpeed, 14)
    }

    /**
     * Fills the race_elevation statement for tableIndex 18: race id, elevation data as a JSON list
     * or NULL, and the timestamp as a long. The moshi instance comes from the lazySponsorMapper of
     * the holder, so index 18 requires holder to be a SponsorDao.
     */
    private fun bindRaceElevation(statementWrapper: SqliteStatement, elevationCacheEntry: ElevationCacheEntry) {
        statementWrapper.bindLong(1, elevationCacheEntry.raceId)
        val jsonHolder =
            ((this.holder as SponsorDao).lazySponsorMapper.value as JsonConverters).moshi
        val list = elevationCacheEntry.elevationData
        // The List of ElevationData type lets the adapter serialize each element as ElevationData.
        val listType = Reflection.parameterized(MutableList::class.java, ElevationData::class.java)
        val jsonString = if (list != null) {
            jsonHolder.adapter<Any>(listType, TypeDefaults.EMPTY, null).toJson(list)
        } else null
        if (jsonString == null) {
            statementWrapper.bindNull(2)
        } else {
            statementWrapper.bindText(2, jsonString)
        }
        // timestamp is bound without a NULL branch, so every row written here carries one.
        statementWrapper.bindLong(3, elevationCacheEntry.timestamp)
    }

    /**
     * Fills the ranking_filter statement for tableIndex 19. Here rankingId is bound first and
     * eventId second, following this table's column list. holder must be an ArticleDao, whose
     * lazyArticleMapper supplies the moshi used for the parameters column.
     */
    private fun bindRankingFilter(statementWrapper: SqliteStatement, rankingFilter: RankingFilter) {
        statementWrapper.bindLong(1, rankingFilter.rankingId)
        statementWrapper.bindLong(2, rankingFilter.eventId)
        statementWrapper.bindText(3, rankingFilter.name)
        val jsonHolder =
            ((this.holder as ArticleDao).lazyArticleMapper.value as JsonConverters).moshi
        val map = rankingFilter.parameters
        // parameters is written as a JSON object of string keys to string values, for example a
        // map with key gender and value F becomes {"gender":"F"}. There is no NULL branch, so
        // column 4 is always bound as text.
        statementWrapper.bindText(4, jsonHolder.adapter<Any>(
            Reflection.parameterized(MutableMap::class.java, String::class.java, String::class.java),
            TypeDefaults.EMPTY,
            null
        ).toJson(map))
    }

    /**
     * Fills rankings_cache for tableIndex 20: eventId first and rankingId second, the reverse of
     * ranking_filter, then the whole paged ranking collection as one JSON document in column 3.
     * holder must be a RankingDao.
     */
    private fun bindRankingsCache(statementWrapper: SqliteStatement, pagedRankingResponse: PagedRankingResponse) {
        statementWrapper.bindLong(1, pagedRankingResponse.eventId)
        statementWrapper.bindLong(2, pagedRankingResponse.rankingId)
        val jsonHolder =
            (this.holder as RankingDao).lazyRankingMapper.value as JsonConverters
        val rankingPaged = pagedRankingResponse.rankings
        // A null rankings value binds NULL; otherwise the entire RankingPagedCollection is
        // serialized at once rather than row by row.
        val rankingJson = rankingPaged?.let { jsonHolder.moshi.adapter(RankingPagedCollection::class.java).toJson(rankingPaged) }
        if (rankingJson == null) {
            statementWrapper.bindNull(3)
        } else {
            statementWrapper.bindText(3, rankingJson)
        }
    }

    /**
     * Fills sponsor_category for tableIndex 21: id, optional title, the sponsor items as a JSON
     * list, and optional description. The id placeholder is wrapped in nullif(?, 0) in
     * createQuery, so an id of 0 is stored as NULL rather than 0.
     */
    private fun bindSponsorCategory(statementWrapper: SqliteStatement, sponsorCategory: SponsorCategory) {
        statementWrapper.bindLong(1, sponsorCategory.id)
        val newString = sponsorCategory.title
        if (newString == null) {
            statementWrapper.bindNull(2)
        } else {
            statementWrapper.bindText(2, newString)
        }
        // Index 21 requires holder to be an OverlayDaos; its converters lazy value supplies the
        // moshi for the Sponsor list.
        val jsonHolder =
            ((this.holder as OverlayDaos).converters.value as JsonConverters).moshi
        val list = sponsorCategory.items
        val listType = Reflection.parameterized(MutableList::class.java, Sponsor::class.java)
        // An empty items list is still serialized; only a null list binds NULL in column 3.
        val jsonString = if (list != null) {
            jsonHolder.adapter<Any>(listType, TypeDefaults.EMPTY, null).toJson(list)
        } else null
        if (jsonString == null) {
            statementWrapper.bindNull(3)
        } else {
            statementWrapper.bindText(3, jsonString)
        }
        val newString2 = sponsorCategory.description
        if (newString2 == null) {
            statementWrapper.bindNull(4)
        } else {
            statementWrapper.bindText(4, newString2)
        }
    }

    /**
     * Fills the timeline statement for tableIndex 22: id, then pagination, header, shortcuts and
     * updates as text, each of which may be NULL. shortcuts go through formatListShortcuts, while
     * the other three use moshi adapters looked up here by type. holder must be a ResultDaos.
     */
    private fun bindTimeline(statementWrapper: SqliteStatement, timeline: Timeline) {
        statementWrapper.bindLong(1, timeline.id)
        val pagination = timeline.pagination
        val jsonHolder =
            (this.holder as ResultDaos).converters.value as JsonConverters
        val paginationJson = pagination?.let { jsonHolder.moshi.adapter(Pagination::class.java).toJson(pagination) }
        if (paginationJson == null) {
            statementWrapper.bindNull(2)
        } else {
            statementWrapper.bindText(2, paginationJson)
        }
        val list = timeline.header
        // The header is a list of TimelineHeaderComponent, so the adapter is looked up by that
        // parameterized list type.
        val headerType = Reflection.parameterized(MutableList::class.java, TimelineHeaderComponent::class.java)
        val headerJson = list?.let { jsonHolder.moshi.adapter<Any>(headerType, TypeDefaults.EMPTY, null).toJson(list) }
        if (headerJson == null) {
            statementWrapper.bindNull(3)
        } else {
            statementWrapper.bindText(3, headerJson)
        }
        // formatListShortcuts is the same helper used for list_shortcuts_cache and for participant
        // personalUrl; a null result binds NULL in column 4.
        val strFormatListShortcuts = jsonHolder.formatListShortcuts(timeline.shortcuts)
        if (strFormatListShortcuts == null) {
            statementWrapper.bindNull(4)
        } else {
            statementWrapper.bindText(4, strFormatListShortcuts)
        }
        val list3 = timeline.updates
        // updates are stored as a List of ListUpdate in JSON; a null list binds NULL in column 5.
        val updateType = Reflection.parameterized(MutableList::class.java, ListUpdate::class.java)
        val updateJson = if (list3 != null) {
            jsonHolder.moshi.adapter<Any>(updateType, TypeDefaults.EMPTY, null).toJson(list3)
        } else null
        if (updateJson == null) {
            statementWrapper.bindNull(5)
        } else {
            statementWrapper.bindText(5, updateJson)
        }
    }

    /**
     * Fills timetable_cache for tableIndex 23: race id, then the timetable items as a JSON list,
     * or NULL for a null list. holder must be a ClassificationDaos.
     */
    private fun bindTimetableCache(statementWrapper: SqliteStatement, timetableCacheEntity: TimetableCacheEntity) {
        statementWrapper.bindLong(1, timetableCacheEntity.raceId)
        val jsonHolder =
            ((this.holder as ClassificationDaos).converters.value as JsonConverters).moshi
        val list = timetableCacheEntity.items
        val itemType = Reflection.parameterized(MutableList::class.java, TimetableItem::class.java)
        val timetableItemsJson = list?.let { jsonHolder.adapter<Any>(itemType, TypeDefaults.EMPTY, null).toJson(list) }
        if (timetableItemsJson == null) {
            statementWrapper.bindNull(2)
        } else {
            statementWrapper.bindText(2, timetableItemsJson)
        }
    }

    /**
     * Returns the SQL for tableIndex. Every statement uses INSERT OR REPLACE, so in SQLite a row
     * that collides with an existing primary or unique key replaces the old row instead of
     * failing. The number of question marks equals the number of listed columns, and bind must
     * fill them in exactly this order starting at 1; adding or reordering a column here needs the
     * same change in the matching bind branch.
     */
    override fun createQuery(): String {
        // Indices 0 to 25 each name one table; the else branch covers every other value, so an
        // index outside that range selects shop_product rather than throwing.
        when (tableIndex) {
            // The user table has nine columns; bind branch 0 writes date_of_birth as a long,
            // country as the two-letter code, gender as its key and avatar as JSON.
            0 -> return "INSERT OR REPLACE INTO `user` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`gender`,`avatar`,`age`) VALUES (?,?,?,?,?,?,?,?,?)"
            1 -> return "INSERT OR REPLACE INTO `anonymous_settings` (`eventId`,`settings`) VALUES (?,?)"
            2 -> return "INSERT OR REPLACE INTO `article` (`id`,`type`,`image_url`,`title`,`subtitle`,`contents`,`btn_text`,`btn_url`,`published_from`,`featured`,`sponsored`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            3 -> return "INSERT OR REPLACE INTO `contact_info` (`id`,`description`,`address`,`phone_number`,`email_address`,`website`,`social_links`) VALUES (?,?,?,?,?,?,?)"
            4 -> return "INSERT OR REPLACE INTO `event_filter` (`id`,`query`,`sport`,`date`,`date_after`,`country`,`distance`,`state`,`radius`,`sort_by`,`sort_desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            5 -> return "INSERT OR REPLACE INTO `events_overview` (`id`,`sports`,`today`,`upcoming`,`finished`,`countries`) VALUES (?,?,?,?,?,?)"
            6 -> return "INSERT OR REPLACE INTO `favourite_events_cache` (`id`,`events`) VALUES (?,?)"
            7 -> return "INSERT OR REPLACE INTO `gps_ping` (`id`,`userId`,`participant`,`latitude`,`longitude`,`speed`,`timestamp`,`distanceFromStart`) VALUES (?,?,?,?,?,?,?,?)"
            8 -> return "INSERT OR REPLACE INTO `list_shortcuts_cache` (`eventId`,`items`) VALUES (?,?)"
            // live_passing stores the passing's own nine columns followed by 28 participant_
            // columns laid out in the same order as the participant table at index 11. A
            // participant column at position n there sits at position n + 9 here, for example
            // state at 13 becomes participant_state at 22.
            9 -> return "INSERT OR REPLACE INTO `live_passing` (`id`,`passing_time`,`speed`,`timeline`,`timeline_name`,`race_id`,`distance_from_start`,`lap`,`delayed_time`,`participant_id`,`participant_first_name`,`participant_last_name`,`participant_chip_code`,`participant_start_number`,`participant_start`,`participant_ranking_start`,`participant_finish_time`,`participant_race_id`,`participant_race_distance`,`participant_current_position`,`participant_gender`,`participant_state`,`participant_positions`,`participant_speed`,`participant_is_following`,`participant_is_linked_participant`,`participant_profile`,`participant_event`,`participant_race`,`participant_last_passing`,`participant_paused_at`,`participant_order`,`participant_gps_enabled`,`participant_can_be_followed`,`participant_tracx_plus`,`participant_personalUrl`,`participant_lastGpsPing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            10 -> return "INSERT OR REPLACE INTO `notifications_cache` (`eventId`,`notifications`) VALUES (?,?)"
            // The participant table's 28 columns match the participant_ block of live_passing one
            // to one, without the prefix.
            11 -> return "INSERT OR REPLACE INTO `participant` (`id`,`first_name`,`last_name`,`chip_code`,`start_number`,`start`,`ranking_start`,`finish_time`,`race_id`,`race_distance`,`current_position`,`gender`,`state`,`positions`,`speed`,`is_following`,`is_linked_participant`,`profile`,`event`,`race`,`last_passing`,`paused_at`,`order`,`gps_enabled`,`can_be_followed`,`tracx_plus`,`personalUrl`,`lastGpsPing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            12 -> return "INSERT OR REPLACE INTO `participant_mellarel_stats` (`participantId`,`stats`) VALUES (?,?)"
            13 -> return "INSERT OR REPLACE INTO `participant_passings` (`participantId`,`passings`) VALUES (?,?)"
            14 -> return "INSERT OR REPLACE INTO `participant_splits` (`participantId`,`splits`) VALUES (?,?)"
            15 -> return "INSERT OR REPLACE INTO `poi_cache` (`eventId`,`raceId`,`pois`) VALUES (?,?,?)"
            // profile stores date_of_birth as JSON text and keeps event_settings and participant
            // as JSON documents, all written by bindProfile.
            16 -> return "INSERT OR REPLACE INTO `profile` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`pincode`,`gender`,`avatar_url`,`is_private`,`newsletter`,`event_settings`,`participant`,`following_count`,`followers_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            17 -> return "INSERT OR REPLACE INTO `race` (`id`,`name`,`start`,`distance`,`state`,`sport`,`start_type`,`statistics`,`route`,`has_gps_timelines`,`timelines`,`register_url`,`trigger_type`,`average_speed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            18 -> return "INSERT OR REPLACE INTO `race_elevation` (`raceId`,`elevationData`,`timestamp`) VALUES (?,?,?)"
            19 -> return "INSERT OR REPLACE INTO `ranking_filter` (`rankingId`,`eventId`,`name`,`parameters`) VALUES (?,?,?,?)"
            20 -> return "INSERT OR REPLACE INTO `rankings_cache` (`eventId`,`rankingId`,`rankings`) VALUES (?,?,?)"
            // nullif(?, 0) makes SQLite store NULL when the bound id is 0 and the id itself
            // otherwise: 0 gives NULL and 12 gives 12.
            21 -> return "INSERT OR REPLACE INTO `sponsor_category` (`id`,`title`,`items`,`description`) VALUES (nullif(?, 0),?,?,?)"
            22 -> return "INSERT OR REPLACE INTO `timeline` (`id`,`pagination`,`header`,`shortcuts`,`updates`) VALUES (?,?,?,?,?)"
            23 -> return "INSERT OR REPLACE INTO `timetable_cache` (`raceId`,`items`) VALUES (?,?)"
            // app_user lists 26 columns, bound in this order by bindAppUser.
            24 -> return "INSERT OR REPLACE INTO `app_user` (`internalAppUserId`,`userId`,`nickname`,`dateOfBirth`,`countryCode`,`phoneNumberCountryCode`,`phoneNumber`,`preferredLanguages`,`apiToken`,`publicId`,`deviceDescription`,`firebaseToken`,`askedForCameraPermission`,`askedForContactPermission`,`askedForLocationPermission`,`askedForReadExternalStoragePermission`,`canReceivePushNotifications`,`canUseLocationServicesAlways`,`canUseLocationServicesWhenInUse`,`canAccessContacts`,`canAccessCamera`,`canAccessMedia`,`hasLocationServicesEnabled`,`appVersion`,`appUserDataChanged`,`deviceParametersChanged`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            25 -> return "INSERT OR REPLACE INTO `chat` (`id`,`showId`,`adminUserId`,`unreadMessages`,`userIds`,`invitedUserIds`,`invitedPhoneNumbers`,`publicId`) VALUES (?,?,?,?,?,?,?,?)"
            else -> return "INSERT OR REPLACE INTO `shop_product` (`uuid`,`typeCode`,`templateCode`,`numberOfImages`,`name`,`description`,`minimumQuantity`,`maximumQuantity`,`startQuantity`,`buyButtonText`,`currency`,`price`,`tax`,`priceInclTax`,`paymentOptions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * Fills the statement from createQuery for one object. obj is cast to the entity class for
     * tableIndex, so an object of another class throws ClassCastException. Indices 0 to 14 and the
     * shop_product case are bound inline, the rest through the private helpers; placeholders are
     * filled in the column order of createQuery, using bindNull for absent values.
     */
    public override fun bind(statementWrapper: SqliteStatement, obj: Any) {
        when (tableIndex) {
            0 -> {
                // Index 0 requires a User as obj and a DatabaseHolder as holder.
                val user = obj as User
                statementWrapper.bindLong(1, user.id)
                statementWrapper.bindText(2, user.firstName)
                statementWrapper.bindText(3, user.lastName)
                val date = user.dateOfBirth
                // The lazy value behind the DatabaseHolder supplies the moshi used only for the
                // avatar column.
                val jsonHolder = (this.holder as DatabaseHolder).`lazyDao$delegate`.value as JsonAdapters
                // Column 4 takes the time value of dateOfBirth as a long, unlike the profile
                // table, which stores its date as JSON text; a null date binds NULL.
                val timestampMillis = (date?.time)
                if (timestampMillis == null) {
                    statementWrapper.bindNull(4)
                } else {
                    statementWrapper.bindLong(4, timestampMillis)
                }
                val newString = user.email
                if (newString == null) {
                    statementWrapper.bindNull(5)
                } else {
                    statementWrapper.bindText(5, newString)
                }
                val countryCodeTwo = user.country
                // Only the two-letter code is stored, so column 6 holds a value such as SE; a null
                // country or a null code binds NULL.
                val alphaTwoCode2: String? = countryCodeTwo?.alpha2
                if (alphaTwoCode2 == null) {
                    statementWrapper.bindNull(6)
                } else {
                    statementWrapper.bindText(6, alphaTwoCode2)
                }
                val gender = user.gender
                // As in the profile table, the gender's key is stored, not the enum constant's
                // name.
                val genderKey: String? = gender?.key
                if (genderKey == null) {
                    statementWrapper.bindNull(7)
                } else {
                    statementWrapper.bindText(7, genderKey)
                }
                // With the nullSafe wrapper a null avatar is serialized too, so column 8 is bound
                // with bindText rather than bindNull even when there is no avatar.
                val avatarJson = jsonHolder.moshi.adapter(Images::class.java).nullSafe().toJson(user.avatar)
                statementWrapper.bindText(8, avatarJson)
                // age is nullable and widened to long: an age of 35 is stored as 35 and a missing
                // age as NULL.
                val age = user.age
                if (age == null) {
                    statementWrapper.bindNull(9)
                } else {
                    statementWrapper.bindLong(9, age.toLong())
                }
            }
            1 -> {
                // Index 1 writes anonymous_settings: the event id, and the EventSettings as JSON
                // or NULL. holder must be an EventSettingsDao.
                val anonymousEventSetting = obj as EventSettingsCache
                statementWrapper.bindLong(1, anonymousEventSetting.eventId)
                val jsonHolder2 =
                    ((this.holder as EventSettingsDao).lazySettingsMapper.value as JsonConverters)
                val settings = anonymousEventSetting.settings
                val settingsJson = if (settings != null) {
                    jsonHolder2.moshi.adapter(EventSettings::class.java).toJson(settings)
                } else null
                if (settingsJson == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, settingsJson)
                }
            }
            2 -> {
                // Index 2 requires an Article as obj and an ArticleCacheDao as holder.
                val article = obj as Article
                statementWrapper.bindLong(1, article.id)
                val articleDao = this.holder as ArticleCacheDao
                val typeEnum = article.type
                // Only GENERAL and FEATURED are accepted for the type column; any other value
                // throws before the title and later columns are bound.
                val type = if (typeEnum == ArticleType.GENERAL) "GENERAL" else if (typeEnum == ArticleType.FEATURED) "FEATURED" else throw NoWhenBranchMatchedException()
                statementWrapper.bindText(2, type)
                val imageUrl = article.imageUrl
                if (imageUrl == null) {
                    statementWrapper.bindNull(3)
                } else {
                    statementWrapper.bindText(3, imageUrl)
                }
                // title, subtitle and contents are bound as text with no NULL branch, unlike
                // imageUrl, btnText and btnUrl.
                statementWrapper.bindText(4, article.title)
                statementWrapper.bindText(5, article.subtitle)
                statementWrapper.bindText(6, article.contents)
                val btnText = article.btnText
                if (btnText == null) {
                    statementWrapper.bindNull(7)
                } else {
                    statementWrapper.bindText(7, btnText)
                }
                val btnUrl = article.btnUrl
                if (btnUrl == null) {
                    statementWrapper.bindNull(8)
                } else {
                    statementWrapper.bindText(8, btnUrl)
                }
                // publishedFrom is formatted through the lazySurveyMapper of the ArticleCacheDao,
                // and a null result binds NULL in column 9.
                val publishedFrom = (articleDao.lazySurveyMapper.value as JsonConverters).formatZonedDateTime(article.publishedFrom)
                if (publishedFrom == null) {
                    statementWrapper.bindNull(9)
                } else {
                    statementWrapper.bindText(9, publishedFrom)
                }
                // featured and sponsored are stored as 1 for true and 0 for false.
                statementWrapper.bindLong(10, if (article.featured) 1 else 0)
                statementWrapper.bindLong(11, if (article.sponsored) 1 else 0)
            }
            3 -> {
                // Index 3 writes contact_info; holder must be a QueueDao, and address and
                // socialLinks are stored as JSON through its lazyQueueMapper.
                val contactInfo = obj as ContactInfo
                statementWrapper.bindLong(1, contactInfo.id)
                // description has no NULL branch, unlike the phone number, email address and
                // website that follow.
                statementWrapper.bindText(2, contactInfo.description)
                val typeAdapter2 = (this.holder as QueueDao).lazyQueueMapper
                val jsonHolder4 = typeAdapter2.value as JsonConverters
                val address = contactInfo.address
                // address is serialized with the Address adapter only when present; otherwise
                // column 3 gets NULL.
                val addressJson = if (address != null) {
                    jsonHolder4.moshi.adapter(Address::class.java).toJson(address)
                } else null
                if (addressJson == null) {
                    statementWrapper.bindNull(3)
                } else {
                    statementWrapper.bindText(3, addressJson)
                }
                val phoneNumber = contactInfo.phoneNumber
                if (phoneNumber == null) {
                    statementWrapper.bindNull(4)
                } else {
                    statementWrapper.bindText(4, phoneNumber)
                }
                val emailAddress = contactInfo.emailAddress
                if (emailAddress == null) {
                    statementWrapper.bindNull(5)
                } else {
                    statementWrapper.bindText(5, emailAddress)
                }
                val website = contactInfo.website
                if (website == null) {
                    statementWrapper.bindNull(6)
                } else {
                    statementWrapper.bindText(6, website)
                }
                // Reads the same lazy holder again; socialLinks is written with an adapter looked
                // up by the List of SocialLink type, and a null list binds NULL.
                val jsonHolder5 = typeAdapter2.value as JsonConverters
                val links = contactInfo.socialLinks
                val linkType = Reflection.parameterized(MutableList::class.java, SocialLink::class.java)
                val linksJson = if (links != null) {
                    jsonHolder5.moshi.adapter<Any>(linkType, TypeDefaults.EMPTY, null).toJson(links)
                } else null
                if (linksJson == null) {
                    statementWrapper.bindNull(7)
                } else {
                    statementWrapper.bindText(7, linksJson)
                }
            }
            4 -> {
                // Index 4 writes event_filter from an EventFilterEntity with a TimingDaos2 holder.
                // Apart from id, each of the eleven columns is an optional part of the filter,
                // stored as text or JSON when set and as NULL when not.
                val eventFilterEntity = obj as EventFilterEntity
                val filterDao = this.holder as TimingDaos2
                val typeAdapter3 = filterDao.converters
                statementWrapper.bindLong(1, eventFilterEntity.id)
                val query = eventFilterEntity.query
                if (query == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, query)
                }
                val jsonHolder = typeAdapter3.value as JsonConverters
                // formatSports is a helper on JsonConverters; its text for the sport selection
                // goes into column 3, and a null result gives NULL.
                val sportsJson = jsonHolder.formatSports(eventFilterEntity.sport)
                if (sportsJson == null) {
                    statementWrapper.bindNull(3)
                } else {
                    statementWrapper.bindText(3, sportsJson)
                }
                val dateRange = eventFilterEntity.date
                // The date range is a DateRange serialized as JSON, kept apart from the single
                // dateAfter value in column 5.
                val dateRangeJson = if (dateRange != null) {
                    jsonHolder.moshi.adapter(DateRange::class.java).toJson(dateRange)
                } else null
                if (dateRangeJson == null) {
                    statementWrapper.bindNull(4)
                } else {
                    statementWrapper.bindText(4, dateRangeJson)
                }
                // dateAfter is one formatted date-time; a null result binds NULL in column 5.
                val dateAfterJson = jsonHolder.formatZonedDateTime(eventFilterEntity.dateAfter)
                if (dateAfterJson == null) {
                    statementWrapper.bindNull(5)
                } else {
                    statementWrapper.bindText(5, dateAfterJson)
                }
                val countryCodeTwo = eventFilterEntity.country
                // the country converter lives behind a lazy holder that is resolved here
                filterDao.extraConverters.value as JsonAdapters
                val alphaTwoCode2 = countryCodeTwo?.alpha2
                if (alphaTwoCode2 == null) {
                    statementWrapper.bindNull(6)
                } else {
                    statementWrapper.bindText(6, alphaTwoCode2)
                }
                val distance = eventFilterEntity.distance
                // The distance list uses java.lang.Integer as its element type, the boxed form a
                // list of Int holds at runtime.
                val distanceType = Reflection.parameterized(MutableList::class.java, java.lang.Integer::class.java)
                val distanceJson = if (distance != null) {
                    jsonHolder.moshi.adapter<Any>(distanceType, TypeDefaults.EMPTY, null).toJson(distance)
                } else null
                if (distanceJson == null) {
                    statementWrapper.bindNull(7)
                } else {
                    statementWrapper.bindText(7, distanceJson)
                }
                val states = eventFilterEntity.state
                // The state filter is a list of RaceState written as JSON, unlike the race table,
                // which stores a single state name.
                val stateType = Reflection.parameterized(MutableList::class.java, RaceState::class.java)
                val statesJson = if (states != null) {
                    jsonHolder.moshi.adapter<Any>(stateType, TypeDefaults.EMPTY, null).toJson(states)
                } else null
                if (statesJson == null) {
                    statementWrapper.bindNull(8)
                } else {
                    statementWrapper.bindText(8, statesJson)
                }
                val radius = eventFilterEntity.radius
                val radiusJson = if (radius != null) {
                    // radius is serialized with the EventFilterRadius adapter when present,
                    // otherwise column 9 gets NULL.
                    jsonHolder.moshi.adapter(EventFilterRadius::class.java).toJson(radius)
                } else null
                if (radiusJson == null) {
                    statementWrapper.bindNull(9)
                } else {
                    statementWrapper.bindText(9, radiusJson)
                }
                val sortBy = eventFilterEntity.sortBy
                // sortBy is a list of strings written as a JSON array, so several sort keys fit in
                // one column.
                val sortByType = Reflection.parameterized(MutableList::class.java, String::class.java)
                val sortByJson = if (sortBy != null) {
                    jsonHolder.moshi.adapter<Any>(sortByType, TypeDefaults.EMPTY, null).toJson(sortBy)
                } else null
                if (sortByJson == null) {
                    statementWrapper.bindNull(10)
                } else {
                    statementWrapper.bindText(10, sortByJson)
                }
                val sortDesc = eventFilterEntity.sortDesc
                // sortDesc is a nullable boolean with three outcomes: true gives 1, false gives 0
                // and null gives NULL, so unset and false stay distinct in the stored row.
                val sortDescInt = if (sortDesc != null) (if (sortDesc) 1 else 0) else null
                if (sortDescInt == null) {
                    statementWrapper.bindNull(11)
                } else {
                    statementWrapper.bindLong(11, sortDescInt.toLong())
                }
            }
            5 -> {
                // Index 5 writes events_overview from a MireRia object with a NotificationDaos
                // holder: sports and countries as JSON lists, and today, upcoming and finished as
                // one EventCategoryCollection each.
                val mireRia = obj as MireRia
                statementWrapper.bindLong(1, mireRia.id)
                val jsonHolder3 =
                    ((this.holder as NotificationDaos).converters.value as JsonConverters)
                val sports = mireRia.sports
                val sportsType = Reflection.parameterized(MutableList::class.java, SportCount::class.java)
                val sportsEntity = if (sports != null) {
                    jsonHolder3.moshi.adapter<Any>(sportsType, TypeDefaults.EMPTY, null).toJson(sports)
                } else null
                if (sportsEntity == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, sportsEntity)
                }
                val today = mireRia.today
                // The three category columns share the EventCategoryCollection adapter type, but
                // each is serialized on its own and each binds NULL independently when absent.
                val eventCategoryJson = if (today != null) jsonHolder3.moshi.adapter(
                    EventCategoryCollection::class.java
                ).toJson(today) else null
                if (eventCategoryJson == null) {
                    statementWrapper.bindNull(3)
                } else {
                    statementWrapper.bindText(3, eventCategoryJson)
                }
                val upcoming = mireRia.upcoming
                val upcomingJson = if (upcoming != null) jsonHolder3.moshi.adapter(
                    EventCategoryCollection::class.java
                ).toJson(upcoming) else null
                if (upcomingJson == null) {
                    statementWrapper.bindNull(4)
                } else {
                    statementWrapper.bindText(4, upcomingJson)
                }
                val finished = mireRia.finished
                val finishedJson = if (finished != null) jsonHolder3.moshi.adapter(
                    EventCategoryCollection::class.java
                ).toJson(finished) else null
                if (finishedJson == null) {
                    statementWrapper.bindNull(5)
                } else {
                    statementWrapper.bindText(5, finishedJson)
                }
                val countries = mireRia.countries
                // countries is a list of CountryCount written as JSON; a null list binds NULL in
                // column 6.
                val countryType = Reflection.parameterized(MutableList::class.java, CountryCount::class.java)
                val countryCountJson = if (countries != null) {
                    jsonHolder3.moshi.adapter<Any>(countryType, TypeDefaults.EMPTY, null).toJson(countries)
                } else null
                if (countryCountJson == null) {
                    statementWrapper.bindNull(6)
                } else {
                    statementWrapper.bindText(6, countryCountJson)
                }
            }
            6 -> {
                // Index 6 writes favourite_events_cache: the id and the whole list of Event
                // objects as one JSON array, or NULL for a null list. holder must be a
                // FavouriteEventsDao.
                val cachedEventList = obj as CachedEventList
                statementWrapper.bindLong(1, cachedEventList.id)
                val jsonHolder7 = (this.holder as FavouriteEventsDao).converters.value as JsonConverters
                val events = cachedEventList.events
                val eventType = Reflection.parameterized(MutableList::class.java, Event::class.java)
                val jsonString = if (events != null) {
                    jsonHolder7.moshi.adapter<Any>(eventType, TypeDefaults.EMPTY, null).toJson(events)
                } else null
                if (jsonString == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, jsonString)
                }
            }
            7 -> {
                // Index 7 writes gps_ping; holder must be a LazyServiceHolder. userId and
                // participant have no NULL branch, while the timestamp binds NULL when formatting
                // returns null.
                val gpsPingEntity = obj as GpsPingEntity
                statementWrapper.bindLong(1, gpsPingEntity.id)
                statementWrapper.bindText(2, gpsPingEntity.userId)
                val typeAdapter6 = (this.holder as LazyServiceHolder).`lazyDelegate$delegate`
                val typeAdapter = typeAdapter6.value as JsonConverters
                // The whole Participant is embedded as one JSON document in this row.
                statementWrapper.bindText(3, typeAdapter.moshi.adapter(Participant::class.java).toJson(gpsPingEntity.participant))
                statementWrapper.bindDouble(gpsPingEntity.latitude, 4)
                statementWrapper.bindDouble(gpsPingEntity.longitude, 5)
                statementWrapper.bindDouble(gpsPingEntity.speed.toDouble(), 6)
                val strFormatZonedDateTime3 = (typeAdapter6.value as JsonConverters).formatZonedDateTime(gpsPingEntity.timestamp)
                if (strFormatZonedDateTime3 == null) {
                    statementWrapper.bindNull(7)
                } else {
                    statementWrapper.bindText(7, strFormatZonedDateTime3)
                }
                // distanceFromStart is the last of the four double columns, all bound with the
                // value before the index.
                statementWrapper.bindDouble(gpsPingEntity.distanceFromStart, 8)
            }
            8 -> {
                // Index 8 writes list_shortcuts_cache through formatListShortcuts on the
                // converters of a LazyTaskHolder; a null result binds NULL in column 2.
                val eventShortcutsEntity = obj as EventShortcutsEntity
                statementWrapper.bindLong(1, eventShortcutsEntity.eventId)
                val typeAdapter7 = (this.holder as LazyTaskHolder).`lazyDelegate$delegate`.value as JsonConverters
                val strFormatListShortcuts2 = typeAdapter7.formatListShortcuts(eventShortcutsEntity.items)
                if (strFormatListShortcuts2 == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, strFormatListShortcuts2)
                }
            }
            9 -> {
                // Index 9 writes live_passing from a LivePassing with a GpsPingDao holder. The
                // passing's own fields fill columns 1 to 9, and its participant is flattened into
                // columns 10 to 37 instead of being stored as one JSON document.
                val livePassing = obj as LivePassing
                statementWrapper.bindLong(1, livePassing.id)
                val passingDao = this.holder as GpsPingDao
                val typeAdapter8 = passingDao.converters
                val strFormatZonedDateTime4 = (typeAdapter8.value as JsonConverters).formatZonedDateTime(livePassing.passingTime)
                if (strFormatZonedDateTime4 == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, strFormatZonedDateTime4)
                }
                statementWrapper.bindDouble(livePassing.speed, 3)
                val typeAdapter2 = typeAdapter8.value as JsonConverters
                val timingLoop = livePassing.timeline
                // timeline is written as a TimingLoop JSON object with no NULL branch.
                statementWrapper.bindText(4, typeAdapter2.moshi.adapter(TimingLoop::class.java).toJson(timingLoop))
                val timelineName = livePassing.timelineName
                if (timelineName == null) {
                    statementWrapper.bindNull(5)
                } else {
                    statementWrapper.bindText(5, timelineName)
                }
                statementWrapper.bindLong(6, livePassing.raceId)
                statementWrapper.bindDouble(livePassing.distanceFromStart, 7)
                // lap is widened to long, so lap 3 is stored as 3.
                statementWrapper.bindLong(8, livePassing.lap.toLong())
                val delayedTime = livePassing.delayedTime
                val durationHolder = typeAdapter8.value as JsonConverters
                // The Duration is first serialized with the moshi Duration adapter, and that JSON
                // text is handed to DurationUtils.parseLong; the long it returns goes into column
                // 9. A null delayedTime skips both steps and binds NULL.
                val delayedMillis = if (delayedTime != null) {
                    DurationUtils.parseLong(durationHolder.moshi.adapter(Duration::class.java).toJson(delayedTime))
                } else null
                if (delayedMillis == null) {
                    statementWrapper.bindNull(9)
                } else {
                    statementWrapper.bindLong(9, delayedMillis)
                }
                // participant is dereferenced directly, and its fields fill columns 10 to 37 in
                // the same order as the participant table, each nine places further along.
                val participant = livePassing.participant
                statementWrapper.bindLong(10, participant.id)
                statementWrapper.bindText(11, participant.firstName)
                statementWrapper.bindText(12, participant.lastName)
                val chipCode = participant.chipCode
                if (chipCode == null) {
                    statementWrapper.bindNull(13)
                } else {
                    statementWrapper.bindText(13, chipCode)
                }
                val startNumber = participant.startNumber
                if (startNumber == null) {
                    statementWrapper.bindNull(14)
                } else {
                    statementWrapper.bindText(14, startNumber)
                }
                // start, rankingStart and finishTime each go through formatZonedDateTime, and each
                // null result binds NULL in its own column.
                val strFormatZonedDateTime5 = (typeAdapter8.value as JsonConverters).formatZonedDateTime(participant.start)
                if (strFormatZonedDateTime5 == null) {
                    statementWrapper.bindNull(15)
                } else {
                    statementWrapper.bindText(15, strFormatZonedDateTime5)
                }
                val strFormatZonedDateTime6 = (typeAdapter8.value as JsonConverters).formatZonedDateTime(participant.rankingStart)
                if (strFormatZonedDateTime6 == null) {
                    statementWrapper.bindNull(16)
                } else {
                    statementWrapper.bindText(16, strFormatZonedDateTime6)
                }
                val strFormatZonedDateTime7 = (typeAdapter8.value as JsonConverters).formatZonedDateTime(participant.finishTime)
                if (strFormatZonedDateTime7 == null) {
                    statementWrapper.bindNull(17)
                } else {
                    statementWrapper.bindText(17, strFormatZonedDateTime7)
                }
                statementWrapper.bindLong(18, participant.raceId)
                statementWrapper.bindDouble(participant.raceDistance, 19)
                val currentPosition = participant.currentPosition
                if (currentPosition == null) {
                    statementWrapper.bindNull(20)
                } else {
                    statementWrapper.bindLong(20, currentPosition.toLong())
                }
                val gender = participant.gender
                // the gender converter lives behind a lazy holder that is resolved here
                passingDao.adapters.value as JsonAdapters
                val genderKey = gender?.key
                if (genderKey == null) {
                    statementWrapper.bindNull(21)
                } else {
                    statementWrapper.bindText(21, genderKey)
                }
                val state = participant.state
                // Participant state is stored as the constant name, for example
                // ParticipantState.PAUSED as PAUSED. The participant table at index 11 uses
                // ParticipantDao.stateToString instead, so a change to one mapping does not reach
                // the other.
                val stateName = if (state == ParticipantState.BEFORE) "BEFORE"
                else if (state == ParticipantState.DURING) "DURING"
                else if (state == ParticipantState.RESUMED) "RESUMED"
                else if (state == ParticipantState.PAUSED) "PAUSED"
                else if (state == ParticipantState.AFTER) "AFTER"
                else if (state == ParticipantState.FINISHED) "FINISHED"
                else if (state == ParticipantState.DID_NOT_FINISH) "DID_NOT_FINISH"
                else if (state == ParticipantState.DISQUALIFIED) "DISQUALIFIED"
                else if (state == ParticipantState.DID_NOT_START) "DID_NOT_START"
                else throw NoWhenBranchMatchedException()
                statementWrapper.bindText(22, stateName)
                // formatPositions turns positions into text; a null result from it binds NULL in
                // column 23.
                val strFormatPositions = (typeAdapter8.value as JsonConverters).formatPositions(participant.positions)
                if (strFormatPositions == null) {
                    statementWrapper.bindNull(23)
                } else {
                    statementWrapper.bindText(23, strFormatPositions)
                }
                statementWrapper.bindDouble(participant.speed, 24)
                // isFollowing and isLinkedParticipant are non-null flags stored as 1 or 0.
                statementWrapper.bindLong(25, if (participant.isFollowing) 1 else 0)
                statementWrapper.bindLong(26, if (participant.isLinkedParticipant) 1 else 0)
                val profile = participant.profile
                // profile, event, race and lastPassing are each stored as a JSON object with their
                // own adapter, and each binds NULL when absent.
                val profileJson = profile?.let { profile2 ->
                    (typeAdapter8.value as JsonConverters)
                        .moshi
                        .adapter(ParticipantProfile::class.java)
                        .toJson(profile2)
                }
                if (profileJson == null) {
                    statementWrapper.bindNull(27)
                } else {
                    statementWrapper.bindText(27, profileJson)
                }
                val event = participant.event
                val participantEventJson = event?.let { event2 ->
                    (typeAdapter8.value as JsonConverters).moshi
                        .adapter(ParticipantEvent::class.java)
                        .toJson(event2)
                }
                if (participantEventJson == null) {
                    statementWrapper.bindNull(28)
                } else {
                    statementWrapper.bindText(28, participantEventJson)
                }
                val race = participant.race
                val raceJson = race?.let { race2 ->
                    (typeAdapter8.value as JsonConverters).moshi
                        .adapter(Race::class.java)
                        .toJson(race2)
                }
                if (raceJson == null) {
                    statementWrapper.bindNull(29)
                } else {
                    statementWrapper.bindText(29, raceJson)
                }
                val lastPassing = participant.lastPassing
                val lastPassingJson = lastPassing?.let { lastPassing2 ->
                    (typeAdapter8.value as JsonConverters).moshi
                        .adapter(LastPassing::class.java)
                        .toJson(lastPassing2)
                }
                if (lastPassingJson == null) {
                    statementWrapper.bindNull(30)
                } else {
                    statementWrapper.bindText(30, lastPassingJson)
                }
                val strFormatZonedDateTime8 = (typeAdapter8.value as JsonConverters).formatZonedDateTime(participant.pausedAt)
                if (strFormatZonedDateTime8 == null) {
                    statementWrapper.bindNull(31)
                } else {
                    statementWrapper.bindText(31, strFormatZonedDateTime8)
                }
                val order = participant.order
                if (order == null) {
                    statementWrapper.bindNull(32)
                } else {
                    statementWrapper.bindLong(32, order.toLong())
                }
                val gpsEnabled = participant.gpsEnabled
                // gpsEnabled, canBeFollowed and tracxPlus are nullable flags: true binds 1, false
                // binds 0 and null binds NULL.
                val gpsEnabledInt = if (gpsEnabled != null) (if (gpsEnabled) 1 else 0) else null
                if (gpsEnabledInt == null) {
                    statementWrapper.bindNull(33)
                } else {
                    statementWrapper.bindLong(33, gpsEnabledInt.toLong())
                }
                val canBeFollowed2 = participant.canBeFollowed
                val canBeFollowed = if (canBeFollowed2 != null) (if (canBeFollowed2) 1 else 0) else null
                if (canBeFollowed == null) {
                    statementWrapper.bindNull(34)
                } else {
                    statementWrapper.bindLong(34, canBeFollowed.toLong())
                }
                val tracxPlus2 = participant.tracxPlus
                val tracxPlus = if (tracxPlus2 != null) (if (tracxPlus2) 1 else 0) else null
                if (tracxPlus == null) {
                    statementWrapper.bindNull(35)
                } else {
                    statementWrapper.bindLong(35, tracxPlus.toLong())
                }
                // personalUrl goes through formatListShortcuts, the same helper used for shortcut
                // lists, and a null result binds NULL.
                val strFormatListShortcuts3 = (typeAdapter8.value as JsonConverters).formatListShortcuts(participant.personalUrl)
                if (strFormatListShortcuts3 == null) {
                    statementWrapper.bindNull(36)
                } else {
                    statementWrapper.bindText(36, strFormatListShortcuts3)
                }
                val lastGpsPing = participant.lastGpsPing
                // lastGpsPing is stored as GpsPingEntity JSON inside this row, separate from any
                // gps_ping row written at index 7.
                val lastGpsPingJson = lastGpsPing?.let { lastGpsPing2 ->
                    (typeAdapter8.value as JsonConverters).moshi
                        .adapter(GpsPingEntity::class.java)
                        .toJson(lastGpsPing2)
                }
                if (lastGpsPingJson == null) {
                    statementWrapper.bindNull(37)
                } else {
                    statementWrapper.bindText(37, lastGpsPingJson)
                }
            }
            10 -> {
                // Index 10 writes notifications_cache: event id plus the Notification list as JSON
                // or NULL, with a NotificationDao holder.
                val eventNotificationsEntity = obj as EventNotificationsEntity
                statementWrapper.bindLong(1, eventNotificationsEntity.eventId)
                val jsonHolder8 = (this.holder as NotificationDao).converters.value as JsonConverters
                val notifications = eventNotificationsEntity.notifications
                val notificationType = Reflection.parameterized(MutableList::class.java, Notification::class.java)
                val notificationJson = if (notifications != null) {
                    jsonHolder8.moshi.adapter<Any>(notificationType, TypeDefaults.EMPTY, null).toJson(notifications)
                } else null
                if (notificationJson == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, notificationJson)
                }
            }
            11 -> {
                // Index 11 writes participant with a ParticipantDao holder; the column handling
                // matches the participant_ part of index 9, nine positions lower, except for the
                // state column.
                val participant = obj as Participant
                val participantDao = this.holder as ParticipantDao
                val typeAdapter9 = participantDao.converters
                statementWrapper.bindLong(1, participant.id)
                statementWrapper.bindText(2, participant.firstName)
                statementWrapper.bindText(3, participant.lastName)
                val chipCode2 = participant.chipCode
                if (chipCode2 == null) {
                    statementWrapper.bindNull(4)
                } else {
                    statementWrapper.bindText(4, chipCode2)
                }
                val startNumber2 = participant.startNumber
                if (startNumber2 == null) {
                    statementWrapper.bindNull(5)
                } else {
                    statementWrapper.bindText(5, startNumber2)
                }
                // The three date-time columns 6 to 8 are formatted by the same converter, and each
                // null result binds NULL.
                val startString = (typeAdapter9.value as JsonConverters).formatZonedDateTime(participant.start)
                if (startString == null) {
                    statementWrapper.bindNull(6)
                } else {
                    statementWrapper.bindText(6, startString)
                }
                val rankingStartString = (typeAdapter9.value as JsonConverters).formatZonedDateTime(participant.rankingStart)
                if (rankingStartString == null) {
                    statementWrapper.bindNull(7)
                } else {
                    statementWrapper.bindText(7, rankingStartString)
                }
                val finishTimeString = (typeAdapter9.value as JsonConverters).formatZonedDateTime(participant.finishTime)
                if (finishTimeString == null) {
                    statementWrapper.bindNull(8)
                } else {
                    statementWrapper.bindText(8, finishTimeString)
                }
                statementWrapper.bindLong(9, participant.raceId)
                statementWrapper.bindDouble(participant.raceDistance, 10)
                val currentPosition = participant.currentPosition
                if (currentPosition == null) {
                    statementWrapper.bindNull(11)
                } else {
                    statementWrapper.bindLong(11, currentPosition.toLong())
                }
                val gender2 = participant.gender
                // the gender converter lives behind a lazy holder that is resolved here
                participantDao.adapters.value as JsonAdapters
                val genderKey2 = gender2?.key
                if (genderKey2 == null) {
                    statementWrapper.bindNull(12)
                } else {
                    statementWrapper.bindText(12, genderKey2)
                }
                // The state text comes from ParticipantDao.stateToString, called with the dao
                // itself, and is bound without a NULL branch.
                statementWrapper.bindText(13, ParticipantDao.stateToString(participantDao, participant.state))
                // Positions use the same formatPositions helper as live_passing, so both tables
                // hold the same text for the same list.
                val positionsString = (typeAdapter9.value as JsonConverters).formatPositions(participant.positions)
                if (positionsString == null) {
                    statementWrapper.bindNull(14)
                } else {
                    statementWrapper.bindText(14, positionsString)
                }
                statementWrapper.bindDouble(participant.speed, 15)
                statementWrapper.bindLong(16, if (participant.isFollowing) 1 else 0)
                statementWrapper.bindLong(17, if (participant.isLinkedParticipant) 1 else 0)
                // The same converters supply the JSON for profile, event, race and lastPassing;
                // each is serialized only when present.
                val jsonHolder9 = typeAdapter9.value as JsonConverters
                val profile2 = participant.profile
                val profileJson2 = profile2?.let { jsonHolder9.moshi.adapter(ParticipantProfile::class.java).toJson(it) }
                if (profileJson2 == null) {
                    statementWrapper.bindNull(18)
                } else {
                    statementWrapper.bindText(18, profileJson2)
                }
                val event = participant.event
                val eventJson = event?.let { jsonHolder9.moshi.adapter(ParticipantEvent::class.java).toJson(it) }
                if (eventJson == null) {
                    statementWrapper.bindNull(19)
                } else {
                    statementWrapper.bindText(19, eventJson)
                }
                val race = participant.race
                val raceJson = race?.let { jsonHolder9.moshi.adapter(Race::class.java).toJson(it) }
                if (raceJson == null) {
                    statementWrapper.bindNull(20)
                } else {
                    statementWrapper.bindText(20, raceJson)
                }
                val lastPassing = participant.lastPassing
                val lastPassingJson = lastPassing?.let { jsonHolder9.moshi.adapter(LastPassing::class.java).toJson(it) }
                if (lastPassingJson == null) {
                    statementWrapper.bindNull(21)
                } else {
                    statementWrapper.bindText(21, lastPassingJson)
                }
                val pausedAtString = (typeAdapter9.value as JsonConverters).formatZonedDateTime(participant.pausedAt)
                if (pausedAtString == null) {
                    statementWrapper.bindNull(22)
                } else {
                    statementWrapper.bindText(22, pausedAtString)
                }
                val orderValue = participant.order
                if (orderValue == null) {
                    statementWrapper.bindNull(23)
                } else {
                    statementWrapper.bindLong(23, orderValue.toLong())
                }
                // The three nullable flags in columns 24 to 26 follow the same rule as in
                // live_passing: true gives 1, false gives 0 and null gives NULL.
                val gpsEnabled2 = participant.gpsEnabled
                val gpsEnabledFlag = if (gpsEnabled2 != null) (if (gpsEnabled2) 1 else 0) else null
                if (gpsEnabledFlag == null) {
                    statementWrapper.bindNull(24)
                } else {
                    statementWrapper.bindLong(24, gpsEnabledFlag.toLong())
                }
                val canBeFollowed3 = participant.canBeFollowed
                val canBeFollowedFlag = if (canBeFollowed3 != null) (if (canBeFollowed3) 1 else 0) else null
                if (canBeFollowedFlag == null) {
                    statementWrapper.bindNull(25)
                } else {
                    statementWrapper.bindLong(25, canBeFollowedFlag.toLong())
                }
                val tracxPlus3 = participant.tracxPlus
                val tracxPlusFlag = if (tracxPlus3 != null) (if (tracxPlus3) 1 else 0) else null
                if (tracxPlusFlag == null) {
                    statementWrapper.bindNull(26)
                } else {
                    statementWrapper.bindLong(26, tracxPlusFlag.toLong())
                }
                val personalUrl = participant.personalUrl
                val urlJson = (typeAdapter9.value as JsonConverters).formatListShortcuts(personalUrl)
                if (urlJson == null) {
                    statementWrapper.bindNull(27)
                } else {
                    statementWrapper.bindText(27, urlJson)
                }
                // lastGpsPing is embedded as GpsPingEntity JSON; a missing ping binds NULL in the
                // last column.
                val jsonHolder10 = typeAdapter9.value as JsonConverters
                val lastGpsPing = participant.lastGpsPing
                val gpsPingJson = lastGpsPing?.let { jsonHolder10.moshi.adapter(GpsPingEntity::class.java).toJson(it) }
                if (gpsPingJson == null) {
                    statementWrapper.bindNull(28)
                } else {
                    statementWrapper.bindText(28, gpsPingJson)
                }
            }
            12 -> {
                // Index 12 writes participant_mellarel_stats: participant id and the
                // MellaRelStatsItem list as JSON or NULL, read through a MellaRelStatsHolder.
                val mellarelStatsCache = obj as MellaRelStatsCache
                statementWrapper.bindLong(1, mellarelStatsCache.participantId)
                val jsonHolder11 = (this.holder as MellaRelStatsHolder)
                    .converters.value as JsonConverters
                val stats = mellarelStatsCache.stats
                val statsType = Reflection.parameterized(MutableList::class.java, MellaRelStatsItem::class.java)
                val statsJson3 = if (stats != null) {
                    jsonHolder11.moshi.adapter<Any>(statsType, TypeDefaults.EMPTY, null).toJson(stats)
                } else null
                if (statsJson3 == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, statsJson3)
                }
            }
            13 -> {
                // Index 13 writes participant_passings: participant id and the ReplayPassing list
                // as JSON or NULL, with a ReplayPassingDao holder.
                val participantTiming = obj as ParticipantTiming
                statementWrapper.bindLong(1, participantTiming.participantId)
                val jsonHolder12 = (this.holder as ReplayPassingDao)
                    .converters.value as JsonConverters
                val passings = participantTiming.passings
                val passingType = Reflection.parameterized(MutableList::class.java, ReplayPassing::class.java)
                val passingsJson = if (passings != null) {
                    jsonHolder12.moshi.adapter<Any>(passingType, TypeDefaults.EMPTY, null).toJson(passings)
                } else null
                if (passingsJson == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, passingsJson)
                }
            }
            14 -> {
                // Index 14 writes participant_splits from a LivePassingEntity: participant id and
                // the SportSplits list as JSON or NULL, with a LivePassingDao holder.
                val livePassingEntity = obj as LivePassingEntity
                statementWrapper.bindLong(1, livePassingEntity.participantId)
                val jsonHolder13 = (this.holder as LivePassingDao)
                    .converters.value as JsonConverters
                val splits = livePassingEntity.splits
                val splitType = Reflection.parameterized(MutableList::class.java, SportSplits::class.java)
                val entityJson = if (splits != null) {
                    jsonHolder13.moshi.adapter<Any>(splitType, TypeDefaults.EMPTY, null).toJson(splits)
                } else null
                if (entityJson == null) {
                    statementWrapper.bindNull(2)
                } else {
                    statementWrapper.bindText(2, entityJson)
                }
            }
            // Indices 15 to 25 only cast obj to the entity class and hand it to the matching
            // private helper, which performs its own holder cast.
            15 -> {
                val poiCache = obj as PoiCache
                bindPoiCache(statementWrapper, poiCache)
            }
            16 -> {
                val profile = obj as Profile
                bindProfile(statementWrapper, profile)
            }
            17 -> {
                val race = obj as Race
                bindRace(statementWrapper, race)
            }
            18 -> {
                val raceElevationCacheEntry = obj as ElevationCacheEntry
                bindRaceElevation(statementWrapper, raceElevationCacheEntry)
            }
            19 -> {
                val rankingFilter = obj as RankingFilter
                bindRankingFilter(statementWrapper, rankingFilter)
            }
            20 -> {
                val pagedRankingResponse = obj as PagedRankingResponse
                bindRankingsCache(statementWrapper, pagedRankingResponse)
            }
            21 -> {
                val sponsorCategory = obj as SponsorCategory
                bindSponsorCategory(statementWrapper, sponsorCategory)
            }
            22 -> {
                val timeline = obj as Timeline
                bindTimeline(statementWrapper, timeline)
            }
            23 -> {
                val timetableCacheEntity = obj as TimetableCacheEntity
                bindTimetableCache(statementWrapper, timetableCacheEntity)
            }
            24 -> {
                val appUser = obj as AppUserRecord
                bindAppUser(statementWrapper, appUser)
            }
            25 -> {
                val chat = obj as Chat
                bindChat(statementWrapper, chat)
            }
            else -> {
                // Any index not matched above writes shop_product; this branch casts holder to
                // ShopProductHolder, which it uses only for paymentOptions.
                val shopProduct = obj as ShopProduct
                // uuid is the first column and, unlike the numeric ids of other tables, is text
                // that may be NULL.
                val id = shopProduct.uuid
                if (id == null) {
                    statementWrapper.bindNull(1)
                } else {
                    statementWrapper.bindText(1, id)
                }
                // typeCode, templateCode and numberOfImages are bound as longs with no NULL
                // branch, as are the three quantity fields after name and description.
                statementWrapper.bindLong(2, shopProduct.typeCode)
                statementWrapper.bindLong(3, shopProduct.templateCode)
                statementWrapper.bindLong(4, shopProduct.numberOfImages)
                val name = shopProduct.name
                if (name == null) {
                    statementWrapper.bindNull(5)
                } else {
                    statementWrapper.bindText(5, name)
                }
                val description = shopProduct.description
                if (description == null) {
                    statementWrapper.bindNull(6)
                } else {
                    statementWrapper.bindText(6, description)
                }
                statementWrapper.bindLong(7, shopProduct.minimumQuantity)
                statementWrapper.bindLong(8, shopProduct.maximumQuantity)
                statementWrapper.bindLong(9, shopProduct.startQuantity)
                val buyButtonText = shopProduct.buyButtonText
                if (buyButtonText == null) {
                    statementWrapper.bindNull(10)
                } else {
                    statementWrapper.bindText(10, buyButtonText)
                }
                val currency = shopProduct.currency
                if (currency == null) {
                    statementWrapper.bindNull(11)
                } else {
                    statementWrapper.bindText(11, currency)
                }
                // price, tax and priceInclTax are nullable and converted with toLong before
                // binding, so a present value is stored as an integer and a missing one as NULL.
                val price = shopProduct.price
                if (price == null) {
                    statementWrapper.bindNull(12)
                } else {
                    statementWrapper.bindLong(12, price.toLong())
                }
                val tax = shopProduct.tax
                if (tax == null) {
                    statementWrapper.bindNull(13)
                } else {
                    statementWrapper.bindLong(13, tax.toLong())
                }
                val priceInclTax = shopProduct.priceInclTax
                if (priceInclTax == null) {
                    statementWrapper.bindNull(14)
                } else {
                    statementWrapper.bindLong(14, priceInclTax.toLong())
                }
                // paymentOptions is serialized through listConverter and bound as text with no
                // NULL branch, filling the fifteenth and last placeholder.
                val paymentOptions = (this.holder as ShopProductHolder)
                    .listConverter.adapter.toJson(shopProduct.paymentOptions)
                statementWrapper.bindText(15, paymentOptions)
            }
        }
    }
}
