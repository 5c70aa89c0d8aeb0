/*
 * Supplies Room's open-helper hooks for three generated databases, with the int field version (0,
 * 1, or anything else) choosing the SportIdDatabase_Impl, EventDatabase_Impl or CloseDatabase_Impl
 * branch in every method. createAllTables holds each schema's CREATE TABLE and CREATE INDEX
 * statements plus the room_master_table row, and dropAllTables names the same tables for removal.
 * onOpen hands the open connection to the database object, and onValidateSchema rebuilds the
 * expected shape of every table by hand and compares it with what is read back from the file. Each
 * branch casts the database field to the concrete class matching version, so a constructor must
 * always set the two together, and each of the three does. onPostMigrate runs one shared
 * ContextUtils step for every version, while onPreMigrate issues nothing against the database.
 */
package app.data.database;

import app.coroutines.HashHelper;

import com.google.android.gms.internal.measurement.N1;
import com.garnoro.close.persistence.CloseDatabase_Impl;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migration.ContextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import nu.veldezo.event_core.data.db.EventDatabase_Impl;
import nu.veldezo.sportid.data.db.SportIdDatabase_Impl;

import persistence.BaseDatabase;

import schemautil.PurchasedItemRepository;

import tableinfo.Column;
import tableinfo.ForeignKeyInfo;
import tableinfo.IndexInfo;
import tableinfo.TableSchema;

import tablereader.TableReader;

import validation.ValidationResult;

/**
 * Schema callback shared by three databases; {@code version} selects which one
 * (0 = SportId, 1 = Event, otherwise Close).
 */
public final class RoomSchemaCallback extends RoomOpenHelper.Delegate {

    /**
     * Chooses the branch in every switch below: 0 runs the SportId code, 1 the Event code, and any
     * other value falls into the default branch, which holds the Close code. The constructors only
     * ever store 0, 1 or 2, so the default branch is reached with 2. Because each branch casts
     * database to a concrete class, version and database form one pair that must not be set
     * independently; changing one without the other makes the first cast throw ClassCastException.
     */
    public final int version;

    /**
     * Kept as the shared BaseDatabase type but cast to the concrete generated class inside each
     * branch, since only those classes expose the connection and callbacks fields and
     * onConnectionOpened used here. The field is final and set only by the constructors, so the
     * pairing with version cannot change after construction.
     */
    public final BaseDatabase database;

    /**
     * Pairs version 0 with the SportId database. The number is the schema version Room opens it
     * at; it differs per database.
     */
    public RoomSchemaCallback(final SportIdDatabase_Impl database) {
        // SQLite stores this number as the file's user_version; when an existing file carries a
        // lower one, Room runs migrations, then onValidateSchema, before onOpen. Bumping the value
        // without matching changes to the DDL, the identity hash and the validation below makes
        // that check fail on upgraded devices.
        super(4);
        this.version = 0;
        this.database = database;
    }

    /**
     * Pairs version 1 with the Event database at schema version 250. Every case 1 branch below
     * casts database to EventDatabase_Impl, so this is the only constructor whose instances reach
     * that code.
     */
    public RoomSchemaCallback(final EventDatabase_Impl database) {
        super(250);
        this.version = 1;
        this.database = database;
    }

    /**
     * Pairs version 2 with the Close database at schema version 53. No switch has a case 2, so
     * each method reaches the Close code through its default branch; any value other than 0 or 1
     * would land there as well.
     */
    public RoomSchemaCallback(final CloseDatabase_Impl database) {
        super(53);
        this.version = 2;
        this.database = database;
    }

    /**
     * Room calls this when the database file is first created, and again after dropAllTables when
     * it rebuilds the file instead of migrating. Every statement uses IF NOT EXISTS or INSERT OR
     * REPLACE, so running it over tables that already exist leaves them alone and only rewrites
     * the master row. The DDL here must match column for column, flag for flag, what
     * onValidateSchema expects, because a migrated file is checked against those expectations
     * rather than against this SQL.
     */
    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        // The branch depends only on version, so statements for one schema never reach another
        // database's file.
        switch (this.version) {
            case 0: {
                // SportId's only table. id is the INTEGER primary key; first_name, last_name and
                // avatar are NOT NULL TEXT, while date_of_birth and age are the nullable INTEGER
                // columns and email, country and gender the nullable TEXT ones. The case 0
                // validation expects exactly these nine columns with these flags.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` INTEGER, `email` TEXT, `country` TEXT, `gender` TEXT, `avatar` TEXT NOT NULL, `age` INTEGER, PRIMARY KEY(`id`))");
                // Room keeps its schema fingerprint in this table. It is created after the entity
                // tables here and in the other two branches, so a failure in an entity statement
                // leaves no fingerprint behind.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the fixed slot Room reads for the identity hash on later opens and
                // compares with the value it expects for the current schema. INSERT OR REPLACE
                // overwrites any earlier row, so repeated creation still leaves one row. The
                // literal belongs to this exact DDL and must change whenever the tables do.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b64ac29c2f9b50812c10a5ef7c6f4364')");
                break;
            }
            case 1: {
                // First batch of the Event schema: event, timeline, live_passing and race, handed
                // to N1.u together with db. live_passing flattens a full participant record into
                // participant_-prefixed columns next to its own passing fields, so adding a column
                // to participant raises the question of a matching participant_ column here, in
                // its validation block, and in the participant validation too.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT, `logo_url` TEXT, `timeline_welcome_image_url` TEXT, `timeline_welcome_title` TEXT, `timeline_welcome_text` TEXT, `tracking_image_url` TEXT, `live_tracking_title` TEXT, `live_tracking_text` TEXT, `date_from` TEXT, `date_to` TEXT, `color_primary` TEXT, `color_secondary` TEXT, `color_primary_dark` TEXT, `color_secondary_dark` TEXT, `city` TEXT, `country` TEXT, `latitude` REAL, `longitude` REAL, `description` TEXT, `all_sports` TEXT NOT NULL, `state` TEXT NOT NULL, `register_url` TEXT, `website` TEXT, `active_runner_count` INTEGER, `application` TEXT, `is_favorite` INTEGER NOT NULL, `privacy_policy_url` TEXT, `terms_conditions_url` TEXT, `selfie_overlay_type` TEXT, `results_url` TEXT, `features` TEXT NOT NULL, `access_denied` INTEGER NOT NULL, `hide_country_option` INTEGER NOT NULL, `external_link` TEXT, `close_code` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `timeline` (`id` INTEGER NOT NULL, `pagination` TEXT, `header` TEXT NOT NULL, `shortcuts` TEXT NOT NULL, `updates` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `live_passing` (`id` INTEGER NOT NULL, `passing_time` TEXT NOT NULL, `speed` REAL NOT NULL, `timeline` TEXT NOT NULL, `timeline_name` TEXT, `race_id` INTEGER NOT NULL, `distance_from_start` REAL NOT NULL, `lap` INTEGER NOT NULL, `delayed_time` INTEGER, `participant_id` INTEGER NOT NULL, `participant_first_name` TEXT NOT NULL, `participant_last_name` TEXT NOT NULL, `participant_chip_code` TEXT, `participant_start_number` TEXT, `participant_start` TEXT NOT NULL, `participant_ranking_start` TEXT, `participant_finish_time` TEXT, `participant_race_id` INTEGER NOT NULL, `participant_race_distance` REAL NOT NULL, `participant_current_position` INTEGER, `participant_gender` TEXT, `participant_state` TEXT NOT NULL, `participant_positions` TEXT NOT NULL, `participant_speed` REAL NOT NULL, `participant_is_following` INTEGER NOT NULL, `participant_is_linked_participant` INTEGER NOT NULL, `participant_profile` TEXT, `participant_event` TEXT, `participant_race` TEXT, `participant_last_passing` TEXT, `participant_paused_at` TEXT, `participant_order` INTEGER, `participant_gps_enabled` INTEGER, `participant_can_be_followed` INTEGER, `participant_tracx_plus` INTEGER, `participant_personalUrl` TEXT NOT NULL, `participant_lastGpsPing` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `race` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `start` TEXT NOT NULL, `distance` REAL NOT NULL, `state` TEXT NOT NULL, `sport` TEXT NOT NULL, `start_type` TEXT NOT NULL, `statistics` TEXT NOT NULL, `route` TEXT, `has_gps_timelines` INTEGER NOT NULL, `timelines` TEXT NOT NULL, `register_url` TEXT, `trigger_type` TEXT NOT NULL, `average_speed` REAL NOT NULL, PRIMARY KEY(`id`))");
                // The participant table and three of its four indices. The column order is quoted
                // because ORDER is an SQL keyword, and the index names contain a space or a
                // capital letter, so they stay backquoted too. The same names appear in the
                // IndexInfo entries of the case 1 validation; renaming an index on one side only
                // makes validation fail for migrated files.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `participant` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `chip_code` TEXT, `start_number` TEXT, `start` TEXT NOT NULL, `ranking_start` TEXT, `finish_time` TEXT, `race_id` INTEGER NOT NULL, `race_distance` REAL NOT NULL, `current_position` INTEGER, `gender` TEXT, `state` TEXT NOT NULL, `positions` TEXT NOT NULL, `speed` REAL NOT NULL, `is_following` INTEGER NOT NULL, `is_linked_participant` INTEGER NOT NULL, `profile` TEXT, `event` TEXT, `race` TEXT, `last_passing` TEXT, `paused_at` TEXT, `order` INTEGER, `gps_enabled` INTEGER, `can_be_followed` INTEGER, `tracx_plus` INTEGER, `personalUrl` TEXT NOT NULL, `lastGpsPing` TEXT, PRIMARY KEY(`id`))",
                        "CREATE INDEX IF NOT EXISTS `Order` ON `participant` (`order`)",
                        "CREATE INDEX IF NOT EXISTS `Start number` ON `participant` (`start_number`)",
                        "CREATE INDEX IF NOT EXISTS `Following` ON `participant` (`is_following`)");
                // The fourth participant index lists is_following before race_id; the validation
                // expects that same column order. ranking_filter is keyed on the pair (rankingId,
                // eventId), so one ranking can hold a separate filter row for each event, while
                // participant_splits and participant_mellarel_stats hold at most one payload row
                // per participant.
                N1.u(db, "CREATE INDEX IF NOT EXISTS `Following + Race ID` ON `participant` (`is_following`, `race_id`)",
                        "CREATE TABLE IF NOT EXISTS `participant_splits` (`participantId` INTEGER NOT NULL, `splits` TEXT NOT NULL, PRIMARY KEY(`participantId`))",
                        "CREATE TABLE IF NOT EXISTS `participant_mellarel_stats` (`participantId` INTEGER NOT NULL, `stats` TEXT NOT NULL, PRIMARY KEY(`participantId`))",
                        "CREATE TABLE IF NOT EXISTS `ranking_filter` (`rankingId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `parameters` TEXT NOT NULL, PRIMARY KEY(`rankingId`, `eventId`))");
                // timetable_cache, contact_info, sponsor_category and profile. sponsor_category is
                // the only table in this call with AUTOINCREMENT on its id, which in SQLite means
                // ids removed by deletes are never handed out again. profile stores date_of_birth
                // as TEXT, unlike the INTEGER date_of_birth of SportId's user table.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `timetable_cache` (`raceId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`raceId`))",
                        "CREATE TABLE IF NOT EXISTS `contact_info` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `phone_number` TEXT, `email_address` TEXT, `website` TEXT, `social_links` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `sponsor_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `items` TEXT NOT NULL, `description` TEXT)",
                        "CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` TEXT, `email` TEXT, `country` TEXT, `pincode` TEXT, `gender` TEXT, `avatar_url` TEXT, `is_private` INTEGER NOT NULL, `newsletter` INTEGER NOT NULL, `event_settings` TEXT, `participant` TEXT, `following_count` INTEGER NOT NULL, `followers_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Per-event and per-race caches. ranking uses the composite key (id, race_id), so
                // the same ranking id can exist once for each race; rankings_cache is keyed by
                // (eventId, rankingId) and poi_cache by (eventId, raceId), each allowing one NOT
                // NULL payload row per pair.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `notifications_cache` (`eventId` INTEGER NOT NULL, `notifications` TEXT NOT NULL, PRIMARY KEY(`eventId`))",
                        "CREATE TABLE IF NOT EXISTS `ranking` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `race_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `filterable` INTEGER NOT NULL, `timingType` TEXT NOT NULL, PRIMARY KEY(`id`, `race_id`))",
                        "CREATE TABLE IF NOT EXISTS `rankings_cache` (`eventId` INTEGER NOT NULL, `rankingId` INTEGER NOT NULL, `rankings` TEXT NOT NULL, PRIMARY KEY(`eventId`, `rankingId`))",
                        "CREATE TABLE IF NOT EXISTS `poi_cache` (`eventId` INTEGER NOT NULL, `raceId` INTEGER NOT NULL, `pois` TEXT NOT NULL, PRIMARY KEY(`eventId`, `raceId`))");
                // events_overview, favourite_events_cache, event_filter and article. In
                // event_filter every column except id is nullable, so a stored filter may leave
                // any criterion unset; sort_desc is its only INTEGER field. article keeps featured
                // and sponsored as NOT NULL INTEGER flags.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `events_overview` (`id` INTEGER NOT NULL, `sports` TEXT NOT NULL, `today` TEXT NOT NULL, `upcoming` TEXT NOT NULL, `finished` TEXT NOT NULL, `countries` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `favourite_events_cache` (`id` INTEGER NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `event_filter` (`id` INTEGER NOT NULL, `query` TEXT, `sport` TEXT, `date` TEXT, `date_after` TEXT, `country` TEXT, `distance` TEXT, `state` TEXT, `radius` TEXT, `sort_by` TEXT, `sort_desc` INTEGER, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `article` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `image_url` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `contents` TEXT NOT NULL, `btn_text` TEXT, `btn_url` TEXT, `published_from` TEXT NOT NULL, `featured` INTEGER NOT NULL, `sponsored` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Shortcut lists, per-event anonymous settings and GPS tracking sessions.
                // gps_live_tracking_session holds participant, race and lastPassing as NOT NULL
                // TEXT columns rather than references to the participant or race tables; no
                // statement in this schema declares a foreign key, so no deletes cascade between
                // Event tables.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `list_shortcuts_cache` (`eventId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`eventId`))",
                        "CREATE TABLE IF NOT EXISTS `shortcuts` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT, `btn_url` TEXT, `btn_text` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `anonymous_settings` (`eventId` INTEGER NOT NULL, `settings` TEXT NOT NULL, PRIMARY KEY(`eventId`))",
                        "CREATE TABLE IF NOT EXISTS `gps_live_tracking_session` (`id` INTEGER NOT NULL, `participant` TEXT NOT NULL, `race` TEXT NOT NULL, `lastPassing` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // participant_passings plus the daily and hourly weather tables. weather_day is
                // keyed only by its date string and weather_hourly only by its dateTime string, so
                // selectedEventId is not part of either key and two events cannot hold separate
                // rows for the same day or hour. The dayDate index is the only index in this
                // schema outside participant.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `participant_passings` (`participantId` INTEGER NOT NULL, `passings` TEXT NOT NULL, PRIMARY KEY(`participantId`))",
                        "CREATE TABLE IF NOT EXISTS `weather_day` (`date` TEXT NOT NULL, `temperatureMax` REAL NOT NULL, `temperatureMin` REAL NOT NULL, `conditionCode` TEXT NOT NULL, `windSpeedAvg` REAL NOT NULL, `humidity` REAL NOT NULL, `precipitationChance` REAL NOT NULL, `precipitationAmount` REAL NOT NULL, `maxUvIndex` INTEGER NOT NULL, `windSpeed` REAL NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, `selectedEventId` INTEGER NOT NULL, PRIMARY KEY(`date`))",
                        "CREATE TABLE IF NOT EXISTS `weather_hourly` (`dateTime` TEXT NOT NULL, `dayDate` TEXT NOT NULL, `temperature` REAL NOT NULL, `humidity` REAL NOT NULL, `windSpeed` REAL NOT NULL, `precipitationAmount` REAL NOT NULL, `uvIndex` INTEGER NOT NULL, `conditionCode` TEXT NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, `selectedEventId` INTEGER NOT NULL, PRIMARY KEY(`dateTime`))",
                        "CREATE INDEX IF NOT EXISTS `index_weather_hourly_dayDate` ON `weather_hourly` (`dayDate`)");
                // Last Event batch. current_weather has a TEXT id and, unlike weather_day,
                // weather_hourly and weather_alerts, a nullable selectedEventId. weather_alerts
                // uses an AUTOINCREMENT id and has no other key, so nothing in the table stops the
                // same alert from being stored twice. race_elevation and gps_ping store their
                // timestamp as INTEGER and TEXT respectively.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `current_weather` (`id` TEXT NOT NULL, `conditionCode` TEXT NOT NULL, `daylight` INTEGER NOT NULL, `humidity` REAL NOT NULL, `name` TEXT NOT NULL, `precipitationIntensity` REAL NOT NULL, `pressure` REAL NOT NULL, `pressureTrend` TEXT NOT NULL, `temperature` REAL NOT NULL, `temperatureApparent` REAL NOT NULL, `temperatureDewPoint` REAL NOT NULL, `uvIndex` INTEGER NOT NULL, `visibility` REAL NOT NULL, `windDirection` INTEGER NOT NULL, `windGust` REAL NOT NULL, `windSpeed` REAL NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, `selectedEventId` INTEGER, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `weather_alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attributionURL` TEXT, `certainty` TEXT, `countryCode` TEXT, `description` TEXT NOT NULL, `detailsUrl` TEXT NOT NULL, `eventSource` TEXT, `expireTime` TEXT, `importance` TEXT, `issuedTime` TEXT, `severity` TEXT NOT NULL, `source` TEXT NOT NULL, `urgency` TEXT, `lastUpdatedTimestamp` INTEGER NOT NULL, `selectedEventId` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `race_elevation` (`raceId` INTEGER NOT NULL, `elevationData` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`raceId`))",
                        "CREATE TABLE IF NOT EXISTS `gps_ping` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `participant` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speed` REAL NOT NULL, `timestamp` TEXT NOT NULL, `distanceFromStart` REAL NOT NULL, PRIMARY KEY(`id`))");
                // As in the SportId branch, the master table follows all 31 Event tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The Event schema's own fingerprint; each branch writes a different literal
                // because each database has a different set of tables.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce8d9e46ec5c0980e0073e24cb25be8b')");
                break;
            }
            default: {
                // Close schema, starting with app_user, chat, chat_message and the first junction
                // table. The junction's foreign keys name purchased_item_collection, which is
                // created further down; SQLite accepts a reference to a not-yet-existing table at
                // CREATE time and only checks it when rows are written while enforcement is on.
                // Unlike the other two schemas, this one declares foreign keys.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `app_user` (`internalAppUserId` INTEGER NOT NULL, `userId` INTEGER, `nickname` TEXT, `dateOfBirth` INTEGER, `countryCode` TEXT, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `preferredLanguages` TEXT, `apiToken` TEXT, `publicId` TEXT, `deviceDescription` TEXT, `firebaseToken` TEXT, `askedForCameraPermission` INTEGER, `askedForContactPermission` INTEGER, `askedForLocationPermission` INTEGER, `askedForReadExternalStoragePermission` INTEGER, `canReceivePushNotifications` TEXT NOT NULL, `canUseLocationServicesAlways` TEXT NOT NULL, `canUseLocationServicesWhenInUse` TEXT NOT NULL, `canAccessContacts` TEXT NOT NULL, `canAccessCamera` TEXT NOT NULL, `canAccessMedia` TEXT NOT NULL, `hasLocationServicesEnabled` TEXT NOT NULL, `appVersion` TEXT, `appUserDataChanged` INTEGER NOT NULL, `deviceParametersChanged` INTEGER NOT NULL, PRIMARY KEY(`internalAppUserId`))",
                        "CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `adminUserId` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `userIds` TEXT NOT NULL, `invitedUserIds` TEXT NOT NULL, `invitedPhoneNumbers` TEXT NOT NULL, `publicId` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `chat_message` (`uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `openUrlInApp` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `carousel` TEXT, `carouselSortOrder` INTEGER, `title` TEXT, `description` TEXT, `sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `localStateFlags` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
                        "CREATE TABLE IF NOT EXISTS `chat_message_x_purchased_item_collection` (`chatMessageUuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `purchasedItemCollectionUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // The two indices on chat_message_x_purchased_item_collection, then the
                // shop-product junction table and its first index. Each junction table's primary
                // key is its two uuids, so a message links to a given collection or product at
                // most once. Their references use NO ACTION on delete, so with enforcement on,
                // deleting a chat_message row that still has links fails instead of removing the
                // links.
                N1.u(db, "CREATE INDEX IF NOT EXISTS `chatMessagePurchasedItemCollectionChatMessageUuid` ON `chat_message_x_purchased_item_collection` (`chatMessageUuid`)",
                        "CREATE INDEX IF NOT EXISTS `chatMessagePurchasedItemCollectionUuid` ON `chat_message_x_purchased_item_collection` (`purchasedItemCollectionUuid`)",
                        "CREATE TABLE IF NOT EXISTS `chat_message_x_shop_product` (`chatMessageUuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `shopProductUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
                        "CREATE INDEX IF NOT EXISTS `chatMessageShopProductChatMessageUuid` ON `chat_message_x_shop_product` (`chatMessageUuid`)");
                // Second shop-product index, then the timetable junction table with an index on
                // each of its two columns, following the same two-column key and NO ACTION
                // pattern. A timetable linked from any message therefore cannot be deleted while
                // enforcement is on, whatever its time slots would do.
                N1.u(db, "CREATE INDEX IF NOT EXISTS `chatMessageShopProductShopProductUuid` ON `chat_message_x_shop_product` (`shopProductUuid`)",
                        "CREATE TABLE IF NOT EXISTS `chat_message_x_timetable` (`chatMessageUuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `timetableUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
                        "CREATE INDEX IF NOT EXISTS `chatMessageTimetableChatMessageUuid` ON `chat_message_x_timetable` (`chatMessageUuid`)",
                        "CREATE INDEX IF NOT EXISTS `chatMessageTimetableTimetableUuid` ON `chat_message_x_timetable` (`timetableUuid`)");
                // chat_storage, event_type_translation, geofence_entity and image_meta. The middle
                // two declare their AUTOINCREMENT id as the final column, which is why the
                // validation hands id to putLastColumn for them. geofence_entity's own geofenceId
                // is an ordinary NOT NULL column, not a key, so two rows may carry the same
                // geofenceId.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `chat_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `event_type_translation` (`eventType` TEXT NOT NULL, `label` TEXT NOT NULL, `translation` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `geofence_entity` (`geofenceId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `type` TEXT NOT NULL, `showPushNotification` INTEGER NOT NULL, `message` TEXT, `startDateTime` INTEGER, `endDateTime` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `image_meta` (`imageKey` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`imageKey`))");
                // local_chat_state references chat(id) with ON DELETE CASCADE, so deleting a chat
                // removes its state rows once foreign keys are enforced, which onOpen switches on
                // for this branch. invitation keeps purchasedItemCollectionUuid as NOT NULL TEXT
                // with no foreign key, so an invitation can outlive its collection. photo_filter,
                // like geofence_entity, has a named id next to its AUTOINCREMENT key.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `invitation` (`id` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `invitedByUserId` INTEGER NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `local_chat_state` (`localChatStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `notDownloadedChatMessages` INTEGER NOT NULL, `unreadChatMessages` INTEGER NOT NULL, `unreadInfoMessages` INTEGER NOT NULL, `lastOpenedTabIndex` INTEGER, `chatPresenceState` TEXT NOT NULL, FOREIGN KEY(`chatId`) REFERENCES `chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `index_local_chat_state_chatId` ON `local_chat_state` (`chatId`)",
                        "CREATE TABLE IF NOT EXISTS `photo_filter` (`photoFilterId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `active` INTEGER NOT NULL, `startDateTime` INTEGER, `endDateTime` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // preloaded_chat_message repeats chat_message's first sixteen columns and then
                // adds trigger, push and hit fields; none of the junction tables reference it.
                // purchased_item_collection holds nothing but its uuid and is the parent of
                // purchased_item.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `preloaded_chat_message` (`uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `openUrlInApp` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `infoSpaceSortOrder` INTEGER, `showPushNotification` INTEGER NOT NULL, `triggerType` TEXT NOT NULL, `triggerStartDateTime` INTEGER, `triggerEndDateTime` INTEGER, `triggerGeofenceId` INTEGER, `carousel` TEXT, `carouselSortOrder` INTEGER, `title` TEXT, `description` TEXT, `hitDateTime` INTEGER, PRIMARY KEY(`uuid`))",
                        "CREATE TABLE IF NOT EXISTS `public_image` (`imageKey` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`imageKey`))",
                        "CREATE TABLE IF NOT EXISTS `publisher` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `privacyUrl` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `purchased_item_collection` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
                // purchased_item and purchased_item_property form a cascade chain, each child
                // column with its own index. Deleting a collection removes its items, and removing
                // an item removes its properties; for one collection with two items of three
                // properties each, one DELETE removes 1 + 2 + 6 = 9 rows while enforcement is on.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `purchased_item` (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `numberOfImages` INTEGER NOT NULL, `numberOfTicketImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `infoUrl` TEXT, `infoButtonText` TEXT, `buyMoreUrl` TEXT, `buyMoreButtonText` TEXT, `receiver` TEXT, `receiverState` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)",
                        "CREATE TABLE IF NOT EXISTS `purchased_item_property` (`uuid` TEXT NOT NULL, `purchasedItemUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemUuid`) REFERENCES `purchased_item`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `purchasedItemUuid` ON `purchased_item_property` (`purchasedItemUuid`)");
                // queue_item puts its AUTOINCREMENT id third, after uuid and type, and declares no
                // foreign keys even though chatId, userId, geofenceId and chatMessageUuid carry
                // ids of other tables. shop_product_property cascades from shop_product in the
                // same way purchased_item_property cascades from purchased_item.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `queue_item` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `executeAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `pickUpToken` TEXT, `status` TEXT NOT NULL, `chatId` INTEGER, `message` TEXT, `userId` INTEGER, `geofenceId` INTEGER, `chatMessageUuid` TEXT)",
                        "CREATE TABLE IF NOT EXISTS `shop_product` (`uuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `numberOfImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `minimumQuantity` INTEGER NOT NULL, `maximumQuantity` INTEGER NOT NULL, `startQuantity` INTEGER NOT NULL, `buyButtonText` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `paymentOptions` TEXT NOT NULL, PRIMARY KEY(`uuid`))",
                        "CREATE TABLE IF NOT EXISTS `shop_product_property` (`uuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `shopProductUuid` ON `shop_product_property` (`shopProductUuid`)");
                // show, survey, survey_answer and survey_question, none of them with foreign keys.
                // survey is keyed by chatMessageUuid, so there is at most one survey row per chat
                // message; survey_answer has only an AUTOINCREMENT key, so several answers for the
                // same question and chat are not rejected by the schema.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `show` (`id` INTEGER NOT NULL, `publisherId` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventType` TEXT NOT NULL, `chatNickname` TEXT NOT NULL, `startDateTime` INTEGER NOT NULL, `endDateTime` INTEGER NOT NULL, `displayStartDateTime` INTEGER NOT NULL, `venue` TEXT NOT NULL, `optInText` TEXT NOT NULL, `optOutText` TEXT NOT NULL, `useServerSms` INTEGER NOT NULL, `smsInvitationMessage` TEXT NOT NULL, `chatMessageBackgroundColor` TEXT NOT NULL, `chatMessageTextColor` TEXT NOT NULL, `inviteFriendsEnabled` INTEGER NOT NULL, `publicId` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `survey` (`chatMessageUuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `hasHeaderImage` INTEGER NOT NULL, `name` TEXT NOT NULL, `body` TEXT NOT NULL, `sendButtonText` TEXT NOT NULL, `cancelButtonText` TEXT NOT NULL, `editButtonText` TEXT NOT NULL, `recoverButtonText` TEXT NOT NULL, `thankYouMessage` TEXT NOT NULL, `showSubmitButton` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `status` TEXT NOT NULL, `saveDate` INTEGER, `sendDate` INTEGER, PRIMARY KEY(`chatMessageUuid`))",
                        "CREATE TABLE IF NOT EXISTS `survey_answer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT)",
                        "CREATE TABLE IF NOT EXISTS `survey_question` (`id` INTEGER NOT NULL, `surveyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `questionType` TEXT NOT NULL, `minimumValue` INTEGER NOT NULL, `maximumValue` INTEGER NOT NULL, `maximumLength` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT, PRIMARY KEY(`id`))");
                // survey_question_option cascades from survey_question, and timetable_time_slot
                // cascades from timetable. timetable has no foreign keys of its own but is the
                // parent of both timetable_time_slot and chat_message_x_timetable.
                N1.u(db, "CREATE TABLE IF NOT EXISTS `survey_question_option` (`uuid` TEXT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `value` TEXT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`surveyQuestionId`) REFERENCES `survey_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `surveyQuestionOptionSurveyQuestionId` ON `survey_question_option` (`surveyQuestionId`)",
                        "CREATE TABLE IF NOT EXISTS `timetable` (`uuid` TEXT NOT NULL, `beginTimeColor` TEXT NOT NULL, `endTimeColor` TEXT NOT NULL, `nameColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `separatorColor` TEXT NOT NULL, `arrowColor` TEXT NOT NULL, `countdownTimeColor` TEXT NOT NULL, `countdownNameColor` TEXT NOT NULL, `displayEndTimes` INTEGER NOT NULL, `displayDates` INTEGER NOT NULL, `hideWidgetAt` INTEGER, PRIMARY KEY(`uuid`))",
                        "CREATE TABLE IF NOT EXISTS `timetable_time_slot` (`uuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `countdownTo` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Closing batch: the time-slot index, the Close user table, and the master-table
                // statements all in one call, whereas the SportId and Event branches pass their
                // master-table statements to execSQL directly. This user table shares its name
                // with SportId's but lives in a separate file with a different shape.
                N1.u(db, "CREATE INDEX IF NOT EXISTS `timetableTimeSlotTimetableUuid` ON `timetable_time_slot` (`timetableUuid`)",
                        "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `userProfileImageUpdatedAt` INTEGER, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c127df7f7d1dff8c0fccbfc19a91c9b')");
                break;
            }
        }
    }

    /**
     * Used when Room rebuilds a file instead of migrating, before createAllTables runs again. Each
     * branch drops exactly the tables its createAllTables creates, 1, 31 and 30 of them, and DROP
     * TABLE IF EXISTS lets it run over a partly built or already cleared file. Indices disappear
     * with their tables, so no DROP INDEX is needed, and room_master_table is left for
     * createAllTables to overwrite.
     */
    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        switch (this.version) {
            case 0: {
                db.execSQL("DROP TABLE IF EXISTS `user`");
                // After the drop, the database's callbacks list is checked. A null list leaves
                // through break, an empty list through return, and a list with any element makes
                // the method throw what HashHelper.iteratorError returns for that iterator. The
                // same check ends dropAllTables, onCreate and onOpen in every branch.
                final List callbacks = ((SportIdDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
            case 1: {
                // Event tables are dropped in the order they were created. With no foreign keys in
                // this schema, that order carries no constraint; the five participant and weather
                // indices go away with their tables.
                N1.u(db, "DROP TABLE IF EXISTS `event`", "DROP TABLE IF EXISTS `timeline`",
                        "DROP TABLE IF EXISTS `live_passing`", "DROP TABLE IF EXISTS `race`");
                N1.u(db, "DROP TABLE IF EXISTS `participant`", "DROP TABLE IF EXISTS `participant_splits`",
                        "DROP TABLE IF EXISTS `participant_mellarel_stats`",
                        "DROP TABLE IF EXISTS `ranking_filter`");
                N1.u(db, "DROP TABLE IF EXISTS `timetable_cache`", "DROP TABLE IF EXISTS `contact_info`",
                        "DROP TABLE IF EXISTS `sponsor_category`", "DROP TABLE IF EXISTS `profile`");
                N1.u(db, "DROP TABLE IF EXISTS `notifications_cache`", "DROP TABLE IF EXISTS `ranking`",
                        "DROP TABLE IF EXISTS `rankings_cache`", "DROP TABLE IF EXISTS `poi_cache`");
                N1.u(db, "DROP TABLE IF EXISTS `events_overview`", "DROP TABLE IF EXISTS `favourite_events_cache`",
                        "DROP TABLE IF EXISTS `event_filter`", "DROP TABLE IF EXISTS `article`");
                N1.u(db, "DROP TABLE IF EXISTS `list_shortcuts_cache`", "DROP TABLE IF EXISTS `shortcuts`",
                        "DROP TABLE IF EXISTS `anonymous_settings`",
                        "DROP TABLE IF EXISTS `gps_live_tracking_session`");
                N1.u(db, "DROP TABLE IF EXISTS `participant_passings`", "DROP TABLE IF EXISTS `weather_day`",
                        "DROP TABLE IF EXISTS `weather_hourly`", "DROP TABLE IF EXISTS `current_weather`");
                db.execSQL("DROP TABLE IF EXISTS `weather_alerts`");
                db.execSQL("DROP TABLE IF EXISTS `race_elevation`");
                db.execSQL("DROP TABLE IF EXISTS `gps_ping`");
                // Same callbacks check as in the SportId branch, cast to the Event database.
                final List callbacks = ((EventDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
            default: {
                // Close tables are dropped in the same order as createAllTables creates them, so
                // parents such as chat and chat_message are dropped before local_chat_state and
                // the junction tables that refer to them.
                N1.u(db, "DROP TABLE IF EXISTS `app_user`", "DROP TABLE IF EXISTS `chat`",
                        "DROP TABLE IF EXISTS `chat_message`",
                        "DROP TABLE IF EXISTS `chat_message_x_purchased_item_collection`");
                N1.u(db, "DROP TABLE IF EXISTS `chat_message_x_shop_product`",
                        "DROP TABLE IF EXISTS `chat_message_x_timetable`", "DROP TABLE IF EXISTS `chat_storage`",
                        "DROP TABLE IF EXISTS `event_type_translation`");
                N1.u(db, "DROP TABLE IF EXISTS `geofence_entity`", "DROP TABLE IF EXISTS `image_meta`",
                        "DROP TABLE IF EXISTS `invitation`", "DROP TABLE IF EXISTS `local_chat_state`");
                N1.u(db, "DROP TABLE IF EXISTS `photo_filter`", "DROP TABLE IF EXISTS `preloaded_chat_message`",
                        "DROP TABLE IF EXISTS `public_image`", "DROP TABLE IF EXISTS `publisher`");
                N1.u(db, "DROP TABLE IF EXISTS `purchased_item_collection`",
                        "DROP TABLE IF EXISTS `purchased_item`", "DROP TABLE IF EXISTS `purchased_item_property`",
                        "DROP TABLE IF EXISTS `queue_item`");
                N1.u(db, "DROP TABLE IF EXISTS `shop_product`", "DROP TABLE IF EXISTS `shop_product_property`",
                        "DROP TABLE IF EXISTS `show`", "DROP TABLE IF EXISTS `survey`");
                N1.u(db, "DROP TABLE IF EXISTS `survey_answer`", "DROP TABLE IF EXISTS `survey_question`",
                        "DROP TABLE IF EXISTS `survey_question_option`", "DROP TABLE IF EXISTS `timetable`");
                db.execSQL("DROP TABLE IF EXISTS `timetable_time_slot`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
                // Same callbacks check, cast to the Close database.
                final List callbacks = ((CloseDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
        }
    }

    /**
     * Room calls this right after createAllTables on a new or rebuilt file. No SQL runs here; each
     * branch only performs the callbacks check described in dropAllTables, so any first-run
     * seeding would have to be added to a branch body.
     */
    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        switch (this.version) {
            case 0: {
                // Cast must match the class paired with version 0 by the constructor.
                final List callbacks = ((SportIdDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
            case 1: {
                // Cast must match the class paired with version 1 by the constructor.
                final List callbacks = ((EventDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
            default: {
                // Reached for version 2, the only other value the constructors set.
                final List callbacks = ((CloseDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
        }
    }

    /**
     * Runs on every open, after any creation, migration and validation. Each branch stores db as
     * the database's connection before onConnectionOpened runs, so code reached from that call
     * already sees the field set; reversing the two lines would leave it seeing the previous
     * value.
     */
    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        switch (this.version) {
            case 0: {
                ((SportIdDatabase_Impl)this.database).connection = db;
                ((SportIdDatabase_Impl)this.database).onConnectionOpened(db);
                // Same callbacks check as in dropAllTables, after the connection has been handed
                // over.
                final List callbacks = ((SportIdDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
            case 1: {
                ((EventDatabase_Impl)this.database).connection = db;
                ((EventDatabase_Impl)this.database).onConnectionOpened(db);
                // Same callbacks check for the Event database.
                final List callbacks = ((EventDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
            default: {
                ((CloseDatabase_Impl)this.database).connection = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                ((CloseDatabase_Impl)this.database).onConnectionOpened(db);
                // Same callbacks check for the Close database, after enforcement is on.
                final List callbacks = ((CloseDatabase_Impl)this.database).callbacks;
                if (callbacks != null) {
                    final Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashHelper.iteratorError(iterator);
                    }
                    return;
                }
                break;
            }
        }
    }

    /**
     * Room calls this before running migrations. No branch issues anything against db here, so any
     * step that must precede migrations for one database would need to be added to this body.
     */
    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        final int version = this.version;
    }

    /**
     * Room calls this after migrations have run and onValidateSchema has passed. Each of the three
     * branches makes the identical ContextUtils.afterMigrate(db) call, so a step meant for one
     * database only has to go in that database's branch body.
     */
    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
        switch (this.version) {
            case 0: {
                ContextUtils.afterMigrate(db);
                break;
            }
            case 1: {
                ContextUtils.afterMigrate(db);
                break;
            }
            default: {
                ContextUtils.afterMigrate(db);
                break;
            }
        }
    }

    /**
     * Room calls this after migrations to confirm the migrated file matches the current schema.
     * For each table it builds the expected TableSchema by hand, from a name-keyed column map, a
     * foreign-key set and an index set, reads the actual table from db, and compares the two with
     * equals. The first table that differs returns ValidationResult(message, false) and later
     * tables go unchecked; if every table matches it returns ValidationResult(null, true), and
     * Room treats a false result as a failed migration.
     */
    @Override
    public ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        switch (this.version) {
            case 0: {
                // Capacity 9 equals the column count: eight put calls plus age added through
                // putLastColumn. In each Column the first number is the column's position in the
                // primary key, 1 for id and 0 elsewhere; the type string is the declared SQL type,
                // null matches the absence of a DEFAULT clause, and the final flag mirrors NOT
                // NULL in createAllTables.
                final HashMap userColumns = new HashMap<Object, Column>(9);
                userColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                userColumns.put("first_name", new Column(0, 1, "first_name", "TEXT", null, true));
                userColumns.put("last_name", new Column(0, 1, "last_name", "TEXT", null, true));
                userColumns.put("date_of_birth", new Column(0, 1, "date_of_birth", "INTEGER", null, false));
                userColumns.put("email", new Column(0, 1, "email", "TEXT", null, false));
                userColumns.put("country", new Column(0, 1, "country", "TEXT", null, false));
                userColumns.put("gender", new Column(0, 1, "gender", "TEXT", null, false));
                userColumns.put("avatar", new Column(0, 1, "avatar", "TEXT", null, true));
                // putLastColumn receives the table's final column together with a count; the set
                // it returns serves as the table's foreign-key set. Throughout this method the
                // count equals the number of ForeignKeyInfo entries added to that set afterwards:
                // 0 here and in every table without foreign keys, 1 for the single-parent Close
                // tables, 2 for the junction tables.
                final HashSet<Object> userForeignKeys = PurchasedItemRepository.putLastColumn(userColumns, "age", new Column(0, 1, "age", "INTEGER", null, false), 0);
                // SportId's user table is expected with an empty index set, matching its DDL,
                // which creates no index.
                final TableSchema userExpected = new TableSchema("user", userColumns, userForeignKeys, new HashSet(0));
                // TableReader.readTable supplies the table's shape as stored in db; the SportId
                // and Event branches read with it, while the Close branch uses TableSchema.read
                // with the same arguments.
                final TableSchema userFound = TableReader.readTable(db, "user");
                if (!userExpected.equals(userFound)) {
                    // The failure message names the table and its entity class, then prints the
                    // expected and found schemas one after the other, so the diff can be read from
                    // the error alone.
                    return new ValidationResult(PurchasedItemRepository.concat("user(nu.veldezo.sportid.data.model.User).\n Expected:\n", userExpected, "\n Found:\n", userFound), false);
                }
                return new ValidationResult(null, true);
            }
            case 1: {
                // Event validation covers all 31 tables in the order createAllTables creates them.
                // For event, capacity 37 matches 36 put calls plus close_code from putLastColumn;
                // only id carries key position 1, so event has a single-column primary key.
                final HashMap eventColumns = new HashMap<Object, Column>(37);
                eventColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                eventColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                eventColumns.put("image_url", new Column(0, 1, "image_url", "TEXT", null, false));
                eventColumns.put("logo_url", new Column(0, 1, "logo_url", "TEXT", null, false));
                eventColumns.put("timeline_welcome_image_url", new Column(0, 1, "timeline_welcome_image_url", "TEXT", null, false));
                eventColumns.put("timeline_welcome_title", new Column(0, 1, "timeline_welcome_title", "TEXT", null, false));
                eventColumns.put("timeline_welcome_text", new Column(0, 1, "timeline_welcome_text", "TEXT", null, false));
                eventColumns.put("tracking_image_url", new Column(0, 1, "tracking_image_url", "TEXT", null, false));
                eventColumns.put("live_tracking_title", new Column(0, 1, "live_tracking_title", "TEXT", null, false));
                eventColumns.put("live_tracking_text", new Column(0, 1, "live_tracking_text", "TEXT", null, false));
                eventColumns.put("date_from", new Column(0, 1, "date_from", "TEXT", null, false));
                eventColumns.put("date_to", new Column(0, 1, "date_to", "TEXT", null, false));
                eventColumns.put("color_primary", new Column(0, 1, "color_primary", "TEXT", null, false));
                eventColumns.put("color_secondary", new Column(0, 1, "color_secondary", "TEXT", null, false));
                eventColumns.put("color_primary_dark", new Column(0, 1, "color_primary_dark", "TEXT", null, false));
                eventColumns.put("color_secondary_dark", new Column(0, 1, "color_secondary_dark", "TEXT", null, false));
                eventColumns.put("city", new Column(0, 1, "city", "TEXT", null, false));
                eventColumns.put("country", new Column(0, 1, "country", "TEXT", null, false));
                // latitude and longitude are REAL and nullable, so an event without coordinates is
                // stored with null rather than a zero position; their flags here must stay false
                // to match the DDL.
                eventColumns.put("latitude", new Column(0, 1, "latitude", "REAL", null, false));
                eventColumns.put("longitude", new Column(0, 1, "longitude", "REAL", null, false));
                eventColumns.put("description", new Column(0, 1, "description", "TEXT", null, false));
                // Of the 37 event columns only eight are NOT NULL: id, name, all_sports, state,
                // is_favorite, features, access_denied and hide_country_option. Each true flag in
                // this block must line up with one of those NOT NULL clauses, or an otherwise
                // correct migration is rejected.
                eventColumns.put("all_sports", new Column(0, 1, "all_sports", "TEXT", null, true));
                eventColumns.put("state", new Column(0, 1, "state", "TEXT", null, true));
                eventColumns.put("register_url", new Column(0, 1, "register_url", "TEXT", null, false));
                eventColumns.put("website", new Column(0, 1, "website", "TEXT", null, false));
                eventColumns.put("active_runner_count", new Column(0, 1, "active_runner_count", "INTEGER", null, false));
                eventColumns.put("application", new Column(0, 1, "application", "TEXT", null, false));
                eventColumns.put("is_favorite", new Column(0, 1, "is_favorite", "INTEGER", null, true));
                eventColumns.put("privacy_policy_url", new Column(0, 1, "privacy_policy_url", "TEXT", null, false));
                eventColumns.put("terms_conditions_url", new Column(0, 1, "terms_conditions_url", "TEXT", null, false));
                eventColumns.put("selfie_overlay_type", new Column(0, 1, "selfie_overlay_type", "TEXT", null, false));
                eventColumns.put("results_url", new Column(0, 1, "results_url", "TEXT", null, false));
                eventColumns.put("features", new Column(0, 1, "features", "TEXT", null, true));
                eventColumns.put("access_denied", new Column(0, 1, "access_denied", "INTEGER", null, true));
                eventColumns.put("hide_country_option", new Column(0, 1, "hide_country_option", "INTEGER", null, true));
                eventColumns.put("external_link", new Column(0, 1, "external_link", "TEXT", null, false));
                final HashSet<Object> eventForeignKeys = PurchasedItemRepository.putLastColumn(eventColumns, "close_code", new Column(0, 1, "close_code", "TEXT", null, false), 0);
                final HashSet<Object> eventIndices = new HashSet<Object>(0);
                final TableSchema eventExpected = new TableSchema("event", eventColumns, eventForeignKeys, eventIndices);
                final TableSchema eventFound = TableReader.readTable(db, "event");
                if (!eventExpected.equals(eventFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("event(nu.veldezo.event_core.data.model.Event).\n Expected:\n", eventExpected, "\n Found:\n", eventFound), false);
                }
                // timeline has five columns keyed by id; pagination is the only nullable one,
                // while header, shortcuts and the last column updates are NOT NULL TEXT.
                final HashMap timelineColumns = new HashMap<Object, Column>(5);
                timelineColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                timelineColumns.put("pagination", new Column(0, 1, "pagination", "TEXT", null, false));
                timelineColumns.put("header", new Column(0, 1, "header", "TEXT", null, true));
                timelineColumns.put("shortcuts", new Column(0, 1, "shortcuts", "TEXT", null, true));
                final HashSet<Object> timelineForeignKeys = PurchasedItemRepository.putLastColumn(timelineColumns, "updates", new Column(0, 1, "updates", "TEXT", null, true), 0);
                final HashSet<Object> timelineIndices = new HashSet<Object>(0);
                final TableSchema timelineExpected = new TableSchema("timeline", timelineColumns, timelineForeignKeys, timelineIndices);
                final TableSchema timelineFound = TableReader.readTable(db, "timeline");
                if (!timelineExpected.equals(timelineFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("timeline(nu.veldezo.event_core.data.model.Timeline).\n Expected:\n", timelineExpected, "\n Found:\n", timelineFound), false);
                }
                // live_passing has 37 columns: 9 of its own (id through delayed_time) and 28
                // participant_ copies matching participant's 28 columns with the same types and
                // flags, for example participant_start_number nullable and participant_personalUrl
                // NOT NULL. The last copy, participant_lastGpsPing, goes through putLastColumn.
                final HashMap livePassingColumns = new HashMap<Object, Column>(37);
                livePassingColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                livePassingColumns.put("passing_time", new Column(0, 1, "passing_time", "TEXT", null, true));
                livePassingColumns.put("speed", new Column(0, 1, "speed", "REAL", null, true));
                livePassingColumns.put("timeline", new Column(0, 1, "timeline", "TEXT", null, true));
                livePassingColumns.put("timeline_name", new Column(0, 1, "timeline_name", "TEXT", null, false));
                livePassingColumns.put("race_id", new Column(0, 1, "race_id", "INTEGER", null, true));
                livePassingColumns.put("distance_from_start", new Column(0, 1, "distance_from_start", "REAL", null, true));
                livePassingColumns.put("lap", new Column(0, 1, "lap", "INTEGER", null, true));
                livePassingColumns.put("delayed_time", new Column(0, 1, "delayed_time", "INTEGER", null, false));
                livePassingColumns.put("participant_id", new Column(0, 1, "participant_id", "INTEGER", null, true));
                livePassingColumns.put("participant_first_name", new Column(0, 1, "participant_first_name", "TEXT", null, true));
                livePassingColumns.put("participant_last_name", new Column(0, 1, "participant_last_name", "TEXT", null, true));
                livePassingColumns.put("participant_chip_code", new Column(0, 1, "participant_chip_code", "TEXT", null, false));
                livePassingColumns.put("participant_start_number", new Column(0, 1, "participant_start_number", "TEXT", null, false));
                livePassingColumns.put("participant_start", new Column(0, 1, "participant_start", "TEXT", null, true));
                livePassingColumns.put("participant_ranking_start", new Column(0, 1, "participant_ranking_start", "TEXT", null, false));
                livePassingColumns.put("participant_finish_time", new Column(0, 1, "participant_finish_time", "TEXT", null, false));
                livePassingColumns.put("participant_race_id", new Column(0, 1, "participant_race_id", "INTEGER", null, true));
                livePassingColumns.put("participant_race_distance", new Column(0, 1, "participant_race_distance", "REAL", null, true));
                livePassingColumns.put("participant_current_position", new Column(0, 1, "participant_current_position", "INTEGER", null, false));
                livePassingColumns.put("participant_gender", new Column(0, 1, "participant_gender", "TEXT", null, false));
                livePassingColumns.put("participant_state", new Column(0, 1, "participant_state", "TEXT", null, true));
                livePassingColumns.put("participant_positions", new Column(0, 1, "participant_positions", "TEXT", null, true));
                livePassingColumns.put("participant_speed", new Column(0, 1, "participant_speed", "REAL", null, true));
                livePassingColumns.put("participant_is_following", new Column(0, 1, "participant_is_following", "INTEGER", null, true));
                livePassingColumns.put("participant_is_linked_participant", new Column(0, 1, "participant_is_linked_participant", "INTEGER", null, true));
                livePassingColumns.put("participant_profile", new Column(0, 1, "participant_profile", "TEXT", null, false));
                livePassingColumns.put("participant_event", new Column(0, 1, "participant_event", "TEXT", null, false));
                livePassingColumns.put("participant_race", new Column(0, 1, "participant_race", "TEXT", null, false));
                livePassingColumns.put("participant_last_passing", new Column(0, 1, "participant_last_passing", "TEXT", null, false));
                livePassingColumns.put("participant_paused_at", new Column(0, 1, "participant_paused_at", "TEXT", null, false));
                livePassingColumns.put("participant_order", new Column(0, 1, "participant_order", "INTEGER", null, false));
                livePassingColumns.put("participant_gps_enabled", new Column(0, 1, "participant_gps_enabled", "INTEGER", null, false));
                livePassingColumns.put("participant_can_be_followed", new Column(0, 1, "participant_can_be_followed", "INTEGER", null, false));
                livePassingColumns.put("participant_tracx_plus", new Column(0, 1, "participant_tracx_plus", "INTEGER", null, false));
                livePassingColumns.put("participant_personalUrl", new Column(0, 1, "participant_personalUrl", "TEXT", null, true));
                final HashSet<Object> livePassingForeignKeys = PurchasedItemRepository.putLastColumn(livePassingColumns, "participant_lastGpsPing", new Column(0, 1, "participant_lastGpsPing", "TEXT", null, false), 0);
                final HashSet<Object> livePassingIndices = new HashSet<Object>(0);
                final TableSchema livePassingExpected = new TableSchema("live_passing", livePassingColumns, livePassingForeignKeys, livePassingIndices);
                final TableSchema livePassingFound = TableReader.readTable(db, "live_passing");
                if (!livePassingExpected.equals(livePassingFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("live_passing(nu.veldezo.event_core.data.model.LivePassing).\n Expected:\n", livePassingExpected, "\n Found:\n", livePassingFound), false);
                }
                // race has 14 columns; route and register_url are the only nullable ones.
                // average_speed, a NOT NULL REAL, is the final column and therefore goes through
                // putLastColumn instead of put.
                final HashMap raceColumns = new HashMap<Object, Column>(14);
                raceColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                raceColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                raceColumns.put("start", new Column(0, 1, "start", "TEXT", null, true));
                raceColumns.put("distance", new Column(0, 1, "distance", "REAL", null, true));
                raceColumns.put("state", new Column(0, 1, "state", "TEXT", null, true));
                raceColumns.put("sport", new Column(0, 1, "sport", "TEXT", null, true));
                raceColumns.put("start_type", new Column(0, 1, "start_type", "TEXT", null, true));
                raceColumns.put("statistics", new Column(0, 1, "statistics", "TEXT", null, true));
                raceColumns.put("route", new Column(0, 1, "route", "TEXT", null, false));
                raceColumns.put("has_gps_timelines", new Column(0, 1, "has_gps_timelines", "INTEGER", null, true));
                raceColumns.put("timelines", new Column(0, 1, "timelines", "TEXT", null, true));
                raceColumns.put("register_url", new Column(0, 1, "register_url", "TEXT", null, false));
                raceColumns.put("trigger_type", new Column(0, 1, "trigger_type", "TEXT", null, true));
                final HashSet<Object> raceForeignKeys = PurchasedItemRepository.putLastColumn(raceColumns, "average_speed", new Column(0, 1, "average_speed", "REAL", null, true), 0);
                final HashSet<Object> raceIndices = new HashSet<Object>(0);
                final TableSchema raceExpected = new TableSchema("race", raceColumns, raceForeignKeys, raceIndices);
                final TableSchema raceFound = TableReader.readTable(db, "race");
                if (!raceExpected.equals(raceFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("race(nu.veldezo.event_core.data.model.Race).\n Expected:\n", raceExpected, "\n Found:\n", raceFound), false);
                }
                // participant has 28 columns, 27 put calls plus lastGpsPing. The column named
                // order is quoted in the DDL because ORDER is an SQL keyword; here it is only a
                // map key and needs no quoting.
                final HashMap participantColumns = new HashMap<Object, Column>(28);
                participantColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                participantColumns.put("first_name", new Column(0, 1, "first_name", "TEXT", null, true));
                participantColumns.put("last_name", new Column(0, 1, "last_name", "TEXT", null, true));
                participantColumns.put("chip_code", new Column(0, 1, "chip_code", "TEXT", null, false));
                participantColumns.put("start_number", new Column(0, 1, "start_number", "TEXT", null, false));
                participantColumns.put("start", new Column(0, 1, "start", "TEXT", null, true));
                participantColumns.put("ranking_start", new Column(0, 1, "ranking_start", "TEXT", null, false));
                participantColumns.put("finish_time", new Column(0, 1, "finish_time", "TEXT", null, false));
                participantColumns.put("race_id", new Column(0, 1, "race_id", "INTEGER", null, true));
                participantColumns.put("race_distance", new Column(0, 1, "race_distance", "REAL", null, true));
                participantColumns.put("current_position", new Column(0, 1, "current_position", "INTEGER", null, false));
                participantColumns.put("gender", new Column(0, 1, "gender", "TEXT", null, false));
                participantColumns.put("state", new Column(0, 1, "state", "TEXT", null, true));
                participantColumns.put("positions", new Column(0, 1, "positions", "TEXT", null, true));
                participantColumns.put("speed", new Column(0, 1, "speed", "REAL", null, true));
                participantColumns.put("is_following", new Column(0, 1, "is_following", "INTEGER", null, true));
                participantColumns.put("is_linked_participant", new Column(0, 1, "is_linked_participant", "INTEGER", null, true));
                participantColumns.put("profile", new Column(0, 1, "profile", "TEXT", null, false));
                participantColumns.put("event", new Column(0, 1, "event", "TEXT", null, false));
                participantColumns.put("race", new Column(0, 1, "race", "TEXT", null, false));
                participantColumns.put("last_passing", new Column(0, 1, "last_passing", "TEXT", null, false));
                participantColumns.put("paused_at", new Column(0, 1, "paused_at", "TEXT", null, false));
                participantColumns.put("order", new Column(0, 1, "order", "INTEGER", null, false));
                participantColumns.put("gps_enabled", new Column(0, 1, "gps_enabled", "INTEGER", null, false));
                participantColumns.put("can_be_followed", new Column(0, 1, "can_be_followed", "INTEGER", null, false));
                participantColumns.put("tracx_plus", new Column(0, 1, "tracx_plus", "INTEGER", null, false));
                participantColumns.put("personalUrl", new Column(0, 1, "personalUrl", "TEXT", null, true));
                final HashSet<Object> participantForeignKeys = PurchasedItemRepository.putLastColumn(participantColumns, "lastGpsPing", new Column(0, 1, "lastGpsPing", "TEXT", null, false), 0);
                // Four expected indices, one for each CREATE INDEX on participant. All are
                // non-unique with ascending order, and names such as Order and Start number must
                // match the DDL exactly, spaces and capitals included.
                final HashSet<IndexInfo> participantIndices = new HashSet<IndexInfo>(4);
                participantIndices.add(new IndexInfo("Order", false, TableReader.singletonList("order"), TableReader.singletonList("ASC")));
                participantIndices.add(new IndexInfo("Start number", false, TableReader.singletonList("start_number"), TableReader.singletonList("ASC")));
                participantIndices.add(new IndexInfo("Following", false, TableReader.singletonList("is_following"), TableReader.singletonList("ASC")));
                // The composite index lists is_following before race_id with one ASC entry per
                // column, the same column order as the CREATE INDEX statement.
                participantIndices.add(new IndexInfo("Following + Race ID", false, TableReader.listOf(new String[] { "is_following", "race_id" }), TableReader.listOf(new String[] { "ASC", "ASC" })));
                final TableSchema participantExpected = new TableSchema("participant", participantColumns, participantForeignKeys, participantIndices);
                final TableSchema participantFound = TableReader.readTable(db, "participant");
                if (!participantExpected.equals(participantFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("participant(nu.veldezo.event_core.data.model.Participant).\n Expected:\n", participantExpected, "\n Found:\n", participantFound), false);
                }
                // Single-key cache tables (participant_splits, participant_mellarel_stats,
                // timetable_cache, notifications_cache and similar) have one key column at
                // position 1 and one NOT NULL TEXT payload.
                final HashMap participantSplitsColumns = new HashMap<Object, Column>(2);
                participantSplitsColumns.put("participantId", new Column(1, 1, "participantId", "INTEGER", null, true));
                final HashSet<Object> participantSplitsForeignKeys = PurchasedItemRepository.putLastColumn(participantSplitsColumns, "splits", new Column(0, 1, "splits", "TEXT", null, true), 0);
                final HashSet<Object> participantSplitsIndices = new HashSet<Object>(0);
                final TableSchema participantSplitsExpected = new TableSchema("participant_splits", participantSplitsColumns, participantSplitsForeignKeys, participantSplitsIndices);
                final TableSchema participantSplitsFound = TableReader.readTable(db, "participant_splits");
                if (!participantSplitsExpected.equals(participantSplitsFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("participant_splits(nu.veldezo.event_core.data.model.ParticipantSplits).\n Expected:\n", participantSplitsExpected, "\n Found:\n", participantSplitsFound), false);
                }
                final HashMap mellarelStatsColumns = new HashMap<Object, Column>(2);
                mellarelStatsColumns.put("participantId", new Column(1, 1, "participantId", "INTEGER", null, true));
                final HashSet<Object> mellarelStatsForeignKeys = PurchasedItemRepository.putLastColumn(mellarelStatsColumns, "stats", new Column(0, 1, "stats", "TEXT", null, true), 0);
                final HashSet<Object> mellarelStatsIndices = new HashSet<Object>(0);
                final TableSchema mellarelStatsExpected = new TableSchema("participant_mellarel_stats", mellarelStatsColumns, mellarelStatsForeignKeys, mellarelStatsIndices);
                final TableSchema mellarelStatsFound = TableReader.readTable(db, "participant_mellarel_stats");
                if (!mellarelStatsExpected.equals(mellarelStatsFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("participant_mellarel_stats(nu.veldezo.event_core.data.model.ParticipantMellaRelStats).\n Expected:\n", mellarelStatsExpected, "\n Found:\n", mellarelStatsFound), false);
                }
                // ranking_filter gives rankingId key position 1 and eventId position 2, matching
                // PRIMARY KEY(rankingId, eventId); swapping the two numbers would describe the key
                // in the opposite order from the DDL.
                final HashMap rankingFilterColumns = new HashMap<Object, Column>(4);
                rankingFilterColumns.put("rankingId", new Column(1, 1, "rankingId", "INTEGER", null, true));
                rankingFilterColumns.put("eventId", new Column(2, 1, "eventId", "INTEGER", null, true));
                rankingFilterColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                final HashSet<Object> rankingFilterForeignKeys = PurchasedItemRepository.putLastColumn(rankingFilterColumns, "parameters", new Column(0, 1, "parameters", "TEXT", null, true), 0);
                final HashSet<Object> rankingFilterIndices = new HashSet<Object>(0);
                final TableSchema rankingFilterExpected = new TableSchema("ranking_filter", rankingFilterColumns, rankingFilterForeignKeys, rankingFilterIndices);
                final TableSchema rankingFilterFound = TableReader.readTable(db, "ranking_filter");
                if (!rankingFilterExpected.equals(rankingFilterFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("ranking_filter(nu.veldezo.event_core.data.model.RankingFilter).\n Expected:\n", rankingFilterExpected, "\n Found:\n", rankingFilterFound), false);
                }
                final HashMap timetableCacheColumns = new HashMap<Object, Column>(2);
                timetableCacheColumns.put("raceId", new Column(1, 1, "raceId", "INTEGER", null, true));
                final HashSet<Object> timetableCacheForeignKeys = PurchasedItemRepository.putLastColumn(timetableCacheColumns, "items", new Column(0, 1, "items", "TEXT", null, true), 0);
                final HashSet<Object> timetableCacheIndices = new HashSet<Object>(0);
                final TableSchema timetableCacheExpected = new TableSchema("timetable_cache", timetableCacheColumns, timetableCacheForeignKeys, timetableCacheIndices);
                final TableSchema timetableCacheFound = TableReader.readTable(db, "timetable_cache");
                if (!timetableCacheExpected.equals(timetableCacheFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("timetable_cache(nu.veldezo.event_core.data.model.TimetableCache).\n Expected:\n", timetableCacheExpected, "\n Found:\n", timetableCacheFound), false);
                }
                // contact_info keeps description, address and social_links NOT NULL, while
                // phone_number, email_address and website may be null; social_links is the last
                // column.
                final HashMap contactInfoColumns = new HashMap<Object, Column>(7);
                contactInfoColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                contactInfoColumns.put("description", new Column(0, 1, "description", "TEXT", null, true));
                contactInfoColumns.put("address", new Column(0, 1, "address", "TEXT", null, true));
                contactInfoColumns.put("phone_number", new Column(0, 1, "phone_number", "TEXT", null, false));
                contactInfoColumns.put("email_address", new Column(0, 1, "email_address", "TEXT", null, false));
                contactInfoColumns.put("website", new Column(0, 1, "website", "TEXT", null, false));
                final HashSet<Object> contactInfoForeignKeys = PurchasedItemRepository.putLastColumn(contactInfoColumns, "social_links", new Column(0, 1, "social_links", "TEXT", null, true), 0);
                final HashSet<Object> contactInfoIndices = new HashSet<Object>(0);
                final TableSchema contactInfoExpected = new TableSchema("contact_info", contactInfoColumns, contactInfoForeignKeys, contactInfoIndices);
                final TableSchema contactInfoFound = TableReader.readTable(db, "contact_info");
                if (!contactInfoExpected.equals(contactInfoFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("contact_info(nu.veldezo.event_core.data.model.ContactInfo).\n Expected:\n", contactInfoExpected, "\n Found:\n", contactInfoFound), false);
                }
                // sponsor_category's id is AUTOINCREMENT in the DDL, yet its Column arguments are
                // the same as for any other INTEGER key at position 1; nothing in them differs for
                // AUTOINCREMENT. title and description are nullable while items is NOT NULL.
                final HashMap sponsorCategoryColumns = new HashMap<Object, Column>(4);
                sponsorCategoryColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                sponsorCategoryColumns.put("title", new Column(0, 1, "title", "TEXT", null, false));
                sponsorCategoryColumns.put("items", new Column(0, 1, "items", "TEXT", null, true));
                final HashSet<Object> sponsorCategoryForeignKeys = PurchasedItemRepository.putLastColumn(sponsorCategoryColumns, "description", new Column(0, 1, "description", "TEXT", null, false), 0);
                final HashSet<Object> sponsorCategoryIndices = new HashSet<Object>(0);
                final TableSchema sponsorCategoryExpected = new TableSchema("sponsor_category", sponsorCategoryColumns, sponsorCategoryForeignKeys, sponsorCategoryIndices);
                final TableSchema sponsorCategoryFound = TableReader.readTable(db, "sponsor_category");
                if (!sponsorCategoryExpected.equals(sponsorCategoryFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("sponsor_category(nu.veldezo.event_core.data.model.SponsorCategory).\n Expected:\n", sponsorCategoryExpected, "\n Found:\n", sponsorCategoryFound), false);
                }
                // profile has 15 columns. date_of_birth is TEXT here, whereas SportId's user table
                // stores date_of_birth as INTEGER, so the two are not interchangeable. is_private,
                // newsletter and both follow counts are NOT NULL INTEGER.
                final HashMap profileColumns = new HashMap<Object, Column>(15);
                profileColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                profileColumns.put("first_name", new Column(0, 1, "first_name", "TEXT", null, true));
                profileColumns.put("last_name", new Column(0, 1, "last_name", "TEXT", null, true));
                profileColumns.put("date_of_birth", new Column(0, 1, "date_of_birth", "TEXT", null, false));
                profileColumns.put("email", new Column(0, 1, "email", "TEXT", null, false));
                profileColumns.put("country", new Column(0, 1, "country", "TEXT", null, false));
                profileColumns.put("pincode", new Column(0, 1, "pincode", "TEXT", null, false));
                profileColumns.put("gender", new Column(0, 1, "gender", "TEXT", null, false));
                profileColumns.put("avatar_url", new Column(0, 1, "avatar_url", "TEXT", null, false));
                profileColumns.put("is_private", new Column(0, 1, "is_private", "INTEGER", null, true));
                profileColumns.put("newsletter", new Column(0, 1, "newsletter", "INTEGER", null, true));
                profileColumns.put("event_settings", new Column(0, 1, "event_settings", "TEXT", null, false));
                profileColumns.put("participant", new Column(0, 1, "participant", "TEXT", null, false));
                profileColumns.put("following_count", new Column(0, 1, "following_count", "INTEGER", null, true));
                final HashSet<Object> profileForeignKeys = PurchasedItemRepository.putLastColumn(profileColumns, "followers_count", new Column(0, 1, "followers_count", "INTEGER", null, true), 0);
                final HashSet<Object> profileIndices = new HashSet<Object>(0);
                final TableSchema profileExpected = new TableSchema("profile", profileColumns, profileForeignKeys, profileIndices);
                final TableSchema profileFound = TableReader.readTable(db, "profile");
                if (!profileExpected.equals(profileFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("profile(nu.veldezo.event_core.data.model.Profile).\n Expected:\n", profileExpected, "\n Found:\n", profileFound), false);
                }
                final HashMap notificationsCacheColumns = new HashMap<Object, Column>(2);
                notificationsCacheColumns.put("eventId", new Column(1, 1, "eventId", "INTEGER", null, true));
                final HashSet<Object> notificationsCacheForeignKeys = PurchasedItemRepository.putLastColumn(notificationsCacheColumns, "notifications", new Column(0, 1, "notifications", "TEXT", null, true), 0);
                final HashSet<Object> notificationsCacheIndices = new HashSet<Object>(0);
                final TableSchema notificationsCacheExpected = new TableSchema("notifications_cache", notificationsCacheColumns, notificationsCacheForeignKeys, notificationsCacheIndices);
                final TableSchema notificationsCacheFound = TableReader.readTable(db, "notifications_cache");
                if (!notificationsCacheExpected.equals(notificationsCacheFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("notifications_cache(nu.veldezo.event_core.data.model.NotificationsCache).\n Expected:\n", notificationsCacheExpected, "\n Found:\n", notificationsCacheFound), false);
                }
                // ranking gives id key position 1 and race_id position 2 even though name sits
                // between them in the column list; position in the key is independent of position
                // in the table.
                final HashMap rankingColumns = new HashMap<Object, Column>(6);
                rankingColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                rankingColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                rankingColumns.put("race_id", new Column(2, 1, "race_id", "INTEGER", null, true));
                rankingColumns.put("status", new Column(0, 1, "status", "TEXT", null, true));
                rankingColumns.put("filterable", new Column(0, 1, "filterable", "INTEGER", null, true));
                final HashSet<Object> rankingForeignKeys = PurchasedItemRepository.putLastColumn(rankingColumns, "timingType", new Column(0, 1, "timingType", "TEXT", null, true), 0);
                final HashSet<Object> rankingIndices = new HashSet<Object>(0);
                final TableSchema rankingExpected = new TableSchema("ranking", rankingColumns, rankingForeignKeys, rankingIndices);
                final TableSchema rankingFound = TableReader.readTable(db, "ranking");
                if (!rankingExpected.equals(rankingFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("ranking(nu.veldezo.event_core.data.model.Ranking).\n Expected:\n", rankingExpected, "\n Found:\n", rankingFound), false);
                }
                // rankings_cache numbers eventId 1 and rankingId 2, matching PRIMARY KEY(eventId,
                // rankingId), which is the reverse order of the two ids in ranking_filter's key.
                final HashMap rankingsCacheColumns = new HashMap<Object, Column>(3);
                rankingsCacheColumns.put("eventId", new Column(1, 1, "eventId", "INTEGER", null, true));
                rankingsCacheColumns.put("rankingId", new Column(2, 1, "rankingId", "INTEGER", null, true));
                final HashSet<Object> rankingsCacheForeignKeys = PurchasedItemRepository.putLastColumn(rankingsCacheColumns, "rankings", new Column(0, 1, "rankings", "TEXT", null, true), 0);
                final HashSet<Object> rankingsCacheIndices = new HashSet<Object>(0);
                final TableSchema rankingsCacheExpected = new TableSchema("rankings_cache", rankingsCacheColumns, rankingsCacheForeignKeys, rankingsCacheIndices);
                final TableSchema rankingsCacheFound = TableReader.readTable(db, "rankings_cache");
                if (!rankingsCacheExpected.equals(rankingsCacheFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("rankings_cache(nu.veldezo.event_core.data.model.RankingsCache).\n Expected:\n", rankingsCacheExpected, "\n Found:\n", rankingsCacheFound), false);
                }
                // poi_cache is keyed by (eventId, raceId) in that order, with a single NOT NULL
                // pois payload as its last column.
                final HashMap poiCacheColumns = new HashMap<Object, Column>(3);
                poiCacheColumns.put("eventId", new Column(1, 1, "eventId", "INTEGER", null, true));
                poiCacheColumns.put("raceId", new Column(2, 1, "raceId", "INTEGER", null, true));
                final HashSet<Object> poiCacheForeignKeys = PurchasedItemRepository.putLastColumn(poiCacheColumns, "pois", new Column(0, 1, "pois", "TEXT", null, true), 0);
                final HashSet<Object> poiCacheIndices = new HashSet<Object>(0);
                final TableSchema poiCacheExpected = new TableSchema("poi_cache", poiCacheColumns, poiCacheForeignKeys, poiCacheIndices);
                final TableSchema poiCacheFound = TableReader.readTable(db, "poi_cache");
                if (!poiCacheExpected.equals(poiCacheFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("poi_cache(nu.veldezo.event_core.data.model.PoiCache).\n Expected:\n", poiCacheExpected, "\n Found:\n", poiCacheFound), false);
                }
                // The local variables carry their own name, but the table name given to
                // TableSchema and readTable is events_overview. All six of its columns are NOT
                // NULL.
                final HashMap mireRiaColumns = new HashMap<Object, Column>(6);
                mireRiaColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                mireRiaColumns.put("sports", new Column(0, 1, "sports", "TEXT", null, true));
                mireRiaColumns.put("today", new Column(0, 1, "today", "TEXT", null, true));
                mireRiaColumns.put("upcoming", new Column(0, 1, "upcoming", "TEXT", null, true));
                mireRiaColumns.put("finished", new Column(0, 1, "finished", "TEXT", null, true));
                final HashSet<Object> mireRiaForeignKeys = PurchasedItemRepository.putLastColumn(mireRiaColumns, "countries", new Column(0, 1, "countries", "TEXT", null, true), 0);
                final HashSet<Object> mireRiaIndices = new HashSet<Object>(0);
                final TableSchema mireRiaExpected = new TableSchema("events_overview", mireRiaColumns, mireRiaForeignKeys, mireRiaIndices);
                final TableSchema mireRiaFound = TableReader.readTable(db, "events_overview");
                if (!mireRiaExpected.equals(mireRiaFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("events_overview(nu.veldezo.event_core.data.model.MireRia).\n Expected:\n", mireRiaExpected, "\n Found:\n", mireRiaFound), false);
                }
                // favourite_events_cache is keyed by id rather than an event id, with one NOT NULL
                // events payload.
                final HashMap favouriteEventsCacheColumns = new HashMap<Object, Column>(2);
                favouriteEventsCacheColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                final HashSet<Object> favouriteEventsCacheForeignKeys = PurchasedItemRepository.putLastColumn(favouriteEventsCacheColumns, "events", new Column(0, 1, "events", "TEXT", null, true), 0);
                final HashSet<Object> favouriteEventsCacheIndices = new HashSet<Object>(0);
                final TableSchema favouriteEventsCacheExpected = new TableSchema("favourite_events_cache", favouriteEventsCacheColumns, favouriteEventsCacheForeignKeys, favouriteEventsCacheIndices);
                final TableSchema favouriteEventsCacheFound = TableReader.readTable(db, "favourite_events_cache");
                if (!favouriteEventsCacheExpected.equals(favouriteEventsCacheFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("favourite_events_cache(nu.veldezo.event_core.data.model.FavouriteEventsCache).\n Expected:\n", favouriteEventsCacheExpected, "\n Found:\n", favouriteEventsCacheFound), false);
                }
                // event_filter: every column except id is nullable; sort_desc is the only INTEGER
                // field among them, and distance and radius are stored as TEXT.
                final HashMap eventFilterColumns = new HashMap<Object, Column>(11);
                eventFilterColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                eventFilterColumns.put("query", new Column(0, 1, "query", "TEXT", null, false));
                eventFilterColumns.put("sport", new Column(0, 1, "sport", "TEXT", null, false));
                eventFilterColumns.put("date", new Column(0, 1, "date", "TEXT", null, false));
                eventFilterColumns.put("date_after", new Column(0, 1, "date_after", "TEXT", null, false));
                eventFilterColumns.put("country", new Column(0, 1, "country", "TEXT", null, false));
                eventFilterColumns.put("distance", new Column(0, 1, "distance", "TEXT", null, false));
                eventFilterColumns.put("state", new Column(0, 1, "state", "TEXT", null, false));
                eventFilterColumns.put("radius", new Column(0, 1, "radius", "TEXT", null, false));
                eventFilterColumns.put("sort_by", new Column(0, 1, "sort_by", "TEXT", null, false));
                final HashSet<Object> eventFilterForeignKeys = PurchasedItemRepository.putLastColumn(eventFilterColumns, "sort_desc", new Column(0, 1, "sort_desc", "INTEGER", null, false), 0);
                final HashSet<Object> eventFilterIndices = new HashSet<Object>(0);
                final TableSchema eventFilterExpected = new TableSchema("event_filter", eventFilterColumns, eventFilterForeignKeys, eventFilterIndices);
                final TableSchema eventFilterFound = TableReader.readTable(db, "event_filter");
                if (!eventFilterExpected.equals(eventFilterFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("event_filter(nu.veldezo.event_core.data.model.EventFilter).\n Expected:\n", eventFilterExpected, "\n Found:\n", eventFilterFound), false);
                }
                // article has 11 columns; featured and sponsored are NOT NULL INTEGER flags, while
                // image_url, btn_text and btn_url may be null.
                final HashMap articleColumns = new HashMap<Object, Column>(11);
                articleColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                articleColumns.put("type", new Column(0, 1, "type", "TEXT", null, true));
                articleColumns.put("image_url", new Column(0, 1, "image_url", "TEXT", null, false));
                articleColumns.put("title", new Column(0, 1, "title", "TEXT", null, true));
                articleColumns.put("subtitle", new Column(0, 1, "subtitle", "TEXT", null, true));
                articleColumns.put("contents", new Column(0, 1, "contents", "TEXT", null, true));
                articleColumns.put("btn_text", new Column(0, 1, "btn_text", "TEXT", null, false));
                articleColumns.put("btn_url", new Column(0, 1, "btn_url", "TEXT", null, false));
                articleColumns.put("published_from", new Column(0, 1, "published_from", "TEXT", null, true));
                articleColumns.put("featured", new Column(0, 1, "featured", "INTEGER", null, true));
                final HashSet<Object> articleForeignKeys = PurchasedItemRepository.putLastColumn(articleColumns, "sponsored", new Column(0, 1, "sponsored", "INTEGER", null, true), 0);
                final HashSet<Object> articleIndices = new HashSet<Object>(0);
                final TableSchema articleExpected = new TableSchema("article", articleColumns, articleForeignKeys, articleIndices);
                final TableSchema articleFound = TableReader.readTable(db, "article");
                if (!articleExpected.equals(articleFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("article(nu.veldezo.event_core.data.model.Article).\n Expected:\n", articleExpected, "\n Found:\n", articleFound), false);
                }
                final HashMap listShortcutsCacheColumns = new HashMap<Object, Column>(2);
                listShortcutsCacheColumns.put("eventId", new Column(1, 1, "eventId", "INTEGER", null, true));
                final HashSet<Object> listShortcutsCacheForeignKeys = PurchasedItemRepository.putLastColumn(listShortcutsCacheColumns, "items", new Column(0, 1, "items", "TEXT", null, true), 0);
                final HashSet<Object> listShortcutsCacheIndices = new HashSet<Object>(0);
                final TableSchema listShortcutsCacheExpected = new TableSchema("list_shortcuts_cache", listShortcutsCacheColumns, listShortcutsCacheForeignKeys, listShortcutsCacheIndices);
                final TableSchema listShortcutsCacheFound = TableReader.readTable(db, "list_shortcuts_cache");
                if (!listShortcutsCacheExpected.equals(listShortcutsCacheFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("list_shortcuts_cache(nu.veldezo.event_core.data.model.ListShortcutsCache).\n Expected:\n", listShortcutsCacheExpected, "\n Found:\n", listShortcutsCacheFound), false);
                }
                // shortcuts keeps description, btn_url and btn_text nullable; btn_text is last
                // here, the reverse of article, where btn_text precedes btn_url.
                final HashMap shortcutsColumns = new HashMap<Object, Column>(6);
                shortcutsColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                shortcutsColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                shortcutsColumns.put("subtitle", new Column(0, 1, "subtitle", "TEXT", null, true));
                shortcutsColumns.put("description", new Column(0, 1, "description", "TEXT", null, false));
                shortcutsColumns.put("btn_url", new Column(0, 1, "btn_url", "TEXT", null, false));
                final HashSet<Object> shortcutsForeignKeys = PurchasedItemRepository.putLastColumn(shortcutsColumns, "btn_text", new Column(0, 1, "btn_text", "TEXT", null, false), 0);
                final HashSet<Object> shortcutsIndices = new HashSet<Object>(0);
                final TableSchema shortcutsExpected = new TableSchema("shortcuts", shortcutsColumns, shortcutsForeignKeys, shortcutsIndices);
                final TableSchema shortcutsFound = TableReader.readTable(db, "shortcuts");
                if (!shortcutsExpected.equals(shortcutsFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("shortcuts(nu.veldezo.event_core.data.model.Shortcut).\n Expected:\n", shortcutsExpected, "\n Found:\n", shortcutsFound), false);
                }
                final HashMap anonymousSettingsColumns = new HashMap<Object, Column>(2);
                anonymousSettingsColumns.put("eventId", new Column(1, 1, "eventId", "INTEGER", null, true));
                final HashSet<Object> anonymousSettingsForeignKeys = PurchasedItemRepository.putLastColumn(anonymousSettingsColumns, "settings", new Column(0, 1, "settings", "TEXT", null, true), 0);
                final HashSet<Object> anonymousSettingsIndices = new HashSet<Object>(0);
                final TableSchema anonymousSettingsExpected = new TableSchema("anonymous_settings", anonymousSettingsColumns, anonymousSettingsForeignKeys, anonymousSettingsIndices);
                final TableSchema anonymousSettingsFound = TableReader.readTable(db, "anonymous_settings");
                if (!anonymousSettingsExpected.equals(anonymousSettingsFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("anonymous_settings(nu.veldezo.event_core.data.model.AnonymousSettings).\n Expected:\n", anonymousSettingsExpected, "\n Found:\n", anonymousSettingsFound), false);
                }
                // gps_live_tracking_session has six NOT NULL columns, with state as the last one
                // through putLastColumn.
                final HashMap gpsLiveTrackingSessionColumns = new HashMap<Object, Column>(6);
                gpsLiveTrackingSessionColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                gpsLiveTrackingSessionColumns.put("participant", new Column(0, 1, "participant", "TEXT", null, true));
                gpsLiveTrackingSessionColumns.put("race", new Column(0, 1, "race", "TEXT", null, true));
                gpsLiveTrackingSessionColumns.put("lastPassing", new Column(0, 1, "lastPassing", "TEXT", null, true));
                gpsLiveTrackingSessionColumns.put("serviceType", new Column(0, 1, "serviceType", "TEXT", null, true));
                final HashSet<Object> gpsLiveTrackingSessionForeignKeys = PurchasedItemRepository.putLastColumn(gpsLiveTrackingSessionColumns, "state", new Column(0, 1, "state", "TEXT", null, true), 0);
                final HashSet<Object> gpsLiveTrackingSessionIndices = new HashSet<Object>(0);
                final TableSchema gpsLiveTrackingSessionExpected = new TableSchema("gps_live_tracking_session", gpsLiveTrackingSessionColumns, gpsLiveTrackingSessionForeignKeys, gpsLiveTrackingSessionIndices);
                final TableSchema gpsLiveTrackingSessionFound = TableReader.readTable(db, "gps_live_tracking_session");
                if (!gpsLiveTrackingSessionExpected.equals(gpsLiveTrackingSessionFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("gps_live_tracking_session(nu.veldezo.event_core.data.model.GpsLiveTrackingSession).\n Expected:\n", gpsLiveTrackingSessionExpected, "\n Found:\n", gpsLiveTrackingSessionFound), false);
                }
                final HashMap participantPassingsColumns = new HashMap<Object, Column>(2);
                participantPassingsColumns.put("participantId", new Column(1, 1, "participantId", "INTEGER", null, true));
                final HashSet<Object> participantPassingsForeignKeys = PurchasedItemRepository.putLastColumn(participantPassingsColumns, "passings", new Column(0, 1, "passings", "TEXT", null, true), 0);
                final HashSet<Object> participantPassingsIndices = new HashSet<Object>(0);
                final TableSchema participantPassingsExpected = new TableSchema("participant_passings", participantPassingsColumns, participantPassingsForeignKeys, participantPassingsIndices);
                final TableSchema participantPassingsFound = TableReader.readTable(db, "participant_passings");
                if (!participantPassingsExpected.equals(participantPassingsFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("participant_passings(nu.veldezo.event_core.data.model.ParticipantPassings).\n Expected:\n", participantPassingsExpected, "\n Found:\n", participantPassingsFound), false);
                }
                // weather_day is keyed by its TEXT date at position 1, and all 12 columns are NOT
                // NULL, including selectedEventId.
                final HashMap weatherDayColumns = new HashMap<Object, Column>(12);
                weatherDayColumns.put("date", new Column(1, 1, "date", "TEXT", null, true));
                weatherDayColumns.put("temperatureMax", new Column(0, 1, "temperatureMax", "REAL", null, true));
                weatherDayColumns.put("temperatureMin", new Column(0, 1, "temperatureMin", "REAL", null, true));
                weatherDayColumns.put("conditionCode", new Column(0, 1, "conditionCode", "TEXT", null, true));
                weatherDayColumns.put("windSpeedAvg", new Column(0, 1, "windSpeedAvg", "REAL", null, true));
                weatherDayColumns.put("humidity", new Column(0, 1, "humidity", "REAL", null, true));
                weatherDayColumns.put("precipitationChance", new Column(0, 1, "precipitationChance", "REAL", null, true));
                weatherDayColumns.put("precipitationAmount", new Column(0, 1, "precipitationAmount", "REAL", null, true));
                weatherDayColumns.put("maxUvIndex", new Column(0, 1, "maxUvIndex", "INTEGER", null, true));
                weatherDayColumns.put("windSpeed", new Column(0, 1, "windSpeed", "REAL", null, true));
                weatherDayColumns.put("lastUpdatedTimestamp", new Column(0, 1, "lastUpdatedTimestamp", "INTEGER", null, true));
                final HashSet<Object> weatherDayForeignKeys = PurchasedItemRepository.putLastColumn(weatherDayColumns, "selectedEventId", new Column(0, 1, "selectedEventId", "INTEGER", null, true), 0);
                final HashSet<Object> weatherDayIndices = new HashSet<Object>(0);
                final TableSchema weatherDayExpected = new TableSchema("weather_day", weatherDayColumns, weatherDayForeignKeys, weatherDayIndices);
                final TableSchema weatherDayFound = TableReader.readTable(db, "weather_day");
                if (!weatherDayExpected.equals(weatherDayFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("weather_day(nu.veldezo.event_core.data.model.WeatherDay).\n Expected:\n", weatherDayExpected, "\n Found:\n", weatherDayFound), false);
                }
                // weather_hourly is keyed by its TEXT dateTime; dayDate is the column covered by
                // the one index, and all ten columns are NOT NULL.
                final HashMap weatherHourlyColumns = new HashMap<Object, Column>(10);
                weatherHourlyColumns.put("dateTime", new Column(1, 1, "dateTime", "TEXT", null, true));
                weatherHourlyColumns.put("dayDate", new Column(0, 1, "dayDate", "TEXT", null, true));
                weatherHourlyColumns.put("temperature", new Column(0, 1, "temperature", "REAL", null, true));
                weatherHourlyColumns.put("humidity", new Column(0, 1, "humidity", "REAL", null, true));
                weatherHourlyColumns.put("windSpeed", new Column(0, 1, "windSpeed", "REAL", null, true));
                weatherHourlyColumns.put("precipitationAmount", new Column(0, 1, "precipitationAmount", "REAL", null, true));
                weatherHourlyColumns.put("uvIndex", new Column(0, 1, "uvIndex", "INTEGER", null, true));
                weatherHourlyColumns.put("conditionCode", new Column(0, 1, "conditionCode", "TEXT", null, true));
                weatherHourlyColumns.put("lastUpdatedTimestamp", new Column(0, 1, "lastUpdatedTimestamp", "INTEGER", null, true));
                final HashSet<Object> weatherHourlyForeignKeys = PurchasedItemRepository.putLastColumn(weatherHourlyColumns, "selectedEventId", new Column(0, 1, "selectedEventId", "INTEGER", null, true), 0);
                // Capacity 1 for the single index, whose name follows the index_<table>_<column>
                // pattern used in the DDL.
                final HashSet<Object> weatherHourlyIndices = new HashSet<Object>(1);
                weatherHourlyIndices.add(new IndexInfo("index_weather_hourly_dayDate", false, TableReader.singletonList("dayDate"), TableReader.singletonList("ASC")));
                final TableSchema weatherHourlyExpected = new TableSchema("weather_hourly", weatherHourlyColumns, weatherHourlyForeignKeys, weatherHourlyIndices);
                final TableSchema weatherHourlyFound = TableReader.readTable(db, "weather_hourly");
                if (!weatherHourlyExpected.equals(weatherHourlyFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("weather_hourly(nu.veldezo.event_core.data.model.WeatherHourly).\n Expected:\n", weatherHourlyExpected, "\n Found:\n", weatherHourlyFound), false);
                }
                // current_weather has 18 columns with a TEXT id key. selectedEventId goes through
                // putLastColumn with the NOT NULL flag false, unlike weather_day, weather_hourly
                // and weather_alerts, where that flag is true.
                final HashMap currentWeatherColumns = new HashMap<Object, Column>(18);
                currentWeatherColumns.put("id", new Column(1, 1, "id", "TEXT", null, true));
                currentWeatherColumns.put("conditionCode", new Column(0, 1, "conditionCode", "TEXT", null, true));
                currentWeatherColumns.put("daylight", new Column(0, 1, "daylight", "INTEGER", null, true));
                currentWeatherColumns.put("humidity", new Column(0, 1, "humidity", "REAL", null, true));
                currentWeatherColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                currentWeatherColumns.put("precipitationIntensity", new Column(0, 1, "precipitationIntensity", "REAL", null, true));
                currentWeatherColumns.put("pressure", new Column(0, 1, "pressure", "REAL", null, true));
                currentWeatherColumns.put("pressureTrend", new Column(0, 1, "pressureTrend", "TEXT", null, true));
                currentWeatherColumns.put("temperature", new Column(0, 1, "temperature", "REAL", null, true));
                currentWeatherColumns.put("temperatureApparent", new Column(0, 1, "temperatureApparent", "REAL", null, true));
                currentWeatherColumns.put("temperatureDewPoint", new Column(0, 1, "temperatureDewPoint", "REAL", null, true));
                currentWeatherColumns.put("uvIndex", new Column(0, 1, "uvIndex", "INTEGER", null, true));
                currentWeatherColumns.put("visibility", new Column(0, 1, "visibility", "REAL", null, true));
                currentWeatherColumns.put("windDirection", new Column(0, 1, "windDirection", "INTEGER", null, true));
                currentWeatherColumns.put("windGust", new Column(0, 1, "windGust", "REAL", null, true));
                currentWeatherColumns.put("windSpeed", new Column(0, 1, "windSpeed", "REAL", null, true));
                currentWeatherColumns.put("lastUpdatedTimestamp", new Column(0, 1, "lastUpdatedTimestamp", "INTEGER", null, true));
                final HashSet<Object> currentWeatherForeignKeys = PurchasedItemRepository.putLastColumn(currentWeatherColumns, "selectedEventId", new Column(0, 1, "selectedEventId", "INTEGER", null, false), 0);
                final HashSet<Object> currentWeatherIndices = new HashSet<Object>(0);
                final TableSchema currentWeatherExpected = new TableSchema("current_weather", currentWeatherColumns, currentWeatherForeignKeys, currentWeatherIndices);
                final TableSchema currentWeatherFound = TableReader.readTable(db, "current_weather");
                if (!currentWeatherExpected.equals(currentWeatherFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("current_weather(nu.veldezo.event_core.data.model.CurrentWeatherEntity).\n Expected:\n", currentWeatherExpected, "\n Found:\n", currentWeatherFound), false);
                }
                // weather_alerts has 15 columns; among the text fields only description,
                // detailsUrl, severity and source are NOT NULL, while certainty, importance,
                // urgency and the time fields may be null.
                final HashMap weatherAlertsColumns = new HashMap<Object, Column>(15);
                weatherAlertsColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                weatherAlertsColumns.put("attributionURL", new Column(0, 1, "attributionURL", "TEXT", null, false));
                weatherAlertsColumns.put("certainty", new Column(0, 1, "certainty", "TEXT", null, false));
                weatherAlertsColumns.put("countryCode", new Column(0, 1, "countryCode", "TEXT", null, false));
                weatherAlertsColumns.put("description", new Column(0, 1, "description", "TEXT", null, true));
                weatherAlertsColumns.put("detailsUrl", new Column(0, 1, "detailsUrl", "TEXT", null, true));
                weatherAlertsColumns.put("eventSource", new Column(0, 1, "eventSource", "TEXT", null, false));
                weatherAlertsColumns.put("expireTime", new Column(0, 1, "expireTime", "TEXT", null, false));
                weatherAlertsColumns.put("importance", new Column(0, 1, "importance", "TEXT", null, false));
                weatherAlertsColumns.put("issuedTime", new Column(0, 1, "issuedTime", "TEXT", null, false));
                weatherAlertsColumns.put("severity", new Column(0, 1, "severity", "TEXT", null, true));
                weatherAlertsColumns.put("source", new Column(0, 1, "source", "TEXT", null, true));
                weatherAlertsColumns.put("urgency", new Column(0, 1, "urgency", "TEXT", null, false));
                weatherAlertsColumns.put("lastUpdatedTimestamp", new Column(0, 1, "lastUpdatedTimestamp", "INTEGER", null, true));
                final HashSet<Object> weatherAlertsForeignKeys = PurchasedItemRepository.putLastColumn(weatherAlertsColumns, "selectedEventId", new Column(0, 1, "selectedEventId", "INTEGER", null, true), 0);
                final HashSet<Object> weatherAlertsIndices = new HashSet<Object>(0);
                final TableSchema weatherAlertsExpected = new TableSchema("weather_alerts", weatherAlertsColumns, weatherAlertsForeignKeys, weatherAlertsIndices);
                final TableSchema weatherAlertsFound = TableReader.readTable(db, "weather_alerts");
                if (!weatherAlertsExpected.equals(weatherAlertsFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("weather_alerts(nu.veldezo.event_core.data.model.WeatherAlertEntity).\n Expected:\n", weatherAlertsExpected, "\n Found:\n", weatherAlertsFound), false);
                }
                // race_elevation is keyed by raceId, with a NOT NULL elevationData payload and an
                // INTEGER timestamp, whereas gps_ping below keeps its timestamp as TEXT.
                final HashMap raceElevationColumns = new HashMap<Object, Column>(3);
                raceElevationColumns.put("raceId", new Column(1, 1, "raceId", "INTEGER", null, true));
                raceElevationColumns.put("elevationData", new Column(0, 1, "elevationData", "TEXT", null, true));
                final HashSet<Object> raceElevationForeignKeys = PurchasedItemRepository.putLastColumn(raceElevationColumns, "timestamp", new Column(0, 1, "timestamp", "INTEGER", null, true), 0);
                final HashSet<Object> raceElevationIndices = new HashSet<Object>(0);
                final TableSchema raceElevationExpected = new TableSchema("race_elevation", raceElevationColumns, raceElevationForeignKeys, raceElevationIndices);
                final TableSchema raceElevationFound = TableReader.readTable(db, "race_elevation");
                if (!raceElevationExpected.equals(raceElevationFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("race_elevation(nu.veldezo.event_core.data.model.RaceElevationCache).\n Expected:\n", raceElevationExpected, "\n Found:\n", raceElevationFound), false);
                }
                // gps_ping has eight NOT NULL columns; userId is TEXT while its own id key is
                // INTEGER.
                final HashMap gpsPingColumns = new HashMap<Object, Column>(8);
                gpsPingColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                gpsPingColumns.put("userId", new Column(0, 1, "userId", "TEXT", null, true));
                gpsPingColumns.put("participant", new Column(0, 1, "participant", "TEXT", null, true));
                gpsPingColumns.put("latitude", new Column(0, 1, "latitude", "REAL", null, true));
                gpsPingColumns.put("longitude", new Column(0, 1, "longitude", "REAL", null, true));
                gpsPingColumns.put("speed", new Column(0, 1, "speed", "REAL", null, true));
                gpsPingColumns.put("timestamp", new Column(0, 1, "timestamp", "TEXT", null, true));
                final HashSet<Object> gpsPingForeignKeys = PurchasedItemRepository.putLastColumn(gpsPingColumns, "distanceFromStart", new Column(0, 1, "distanceFromStart", "REAL", null, true), 0);
                final HashSet<Object> gpsPingIndices = new HashSet<Object>(0);
                final TableSchema gpsPingExpected = new TableSchema("gps_ping", gpsPingColumns, gpsPingForeignKeys, gpsPingIndices);
                final TableSchema gpsPingFound = TableReader.readTable(db, "gps_ping");
                if (!gpsPingExpected.equals(gpsPingFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("gps_ping(nu.veldezo.event_core.data.db.model.GpsPingEntity).\n Expected:\n", gpsPingExpected, "\n Found:\n", gpsPingFound), false);
                }
                // Reached only when all 31 Event tables matched; the null message together with
                // true marks success.
                return new ValidationResult(null, true);
            }
            default: {
                final HashMap appUserColumns = new HashMap<Object, Column>(26);
                appUserColumns.put("internalAppUserId", new Column(1, 1, "internalAppUserId", "INTEGER", null, true));
                appUserColumns.put("userId", new Column(0, 1, "userId", "INTEGER", null, false));
                appUserColumns.put("nickname", new Column(0, 1, "nickname", "TEXT", null, false));
                appUserColumns.put("dateOfBirth", new Column(0, 1, "dateOfBirth", "INTEGER", null, false));
                appUserColumns.put("countryCode", new Column(0, 1, "countryCode", "TEXT", null, false));
                appUserColumns.put("phoneNumberCountryCode", new Column(0, 1, "phoneNumberCountryCode", "TEXT", null, false));
                appUserColumns.put("phoneNumber", new Column(0, 1, "phoneNumber", "TEXT", null, false));
                appUserColumns.put("preferredLanguages", new Column(0, 1, "preferredLanguages", "TEXT", null, false));
                appUserColumns.put("apiToken", new Column(0, 1, "apiToken", "TEXT", null, false));
                appUserColumns.put("publicId", new Column(0, 1, "publicId", "TEXT", null, false));
                appUserColumns.put("deviceDescription", new Column(0, 1, "deviceDescription", "TEXT", null, false));
                appUserColumns.put("firebaseToken", new Column(0, 1, "firebaseToken", "TEXT", null, false));
                appUserColumns.put("askedForCameraPermission", new Column(0, 1, "askedForCameraPermission", "INTEGER", null, false));
                appUserColumns.put("askedForContactPermission", new Column(0, 1, "askedForContactPermission", "INTEGER", null, false));
                appUserColumns.put("askedForLocationPermission", new Column(0, 1, "askedForLocationPermission", "INTEGER", null, false));
                appUserColumns.put("askedForReadExternalStoragePermission", new Column(0, 1, "askedForReadExternalStoragePermission", "INTEGER", null, false));
                appUserColumns.put("canReceivePushNotifications", new Column(0, 1, "canReceivePushNotifications", "TEXT", null, true));
                appUserColumns.put("canUseLocationServicesAlways", new Column(0, 1, "canUseLocationServicesAlways", "TEXT", null, true));
                appUserColumns.put("canUseLocationServicesWhenInUse", new Column(0, 1, "canUseLocationServicesWhenInUse", "TEXT", null, true));
                appUserColumns.put("canAccessContacts", new Column(0, 1, "canAccessContacts", "TEXT", null, true));
                appUserColumns.put("canAccessCamera", new Column(0, 1, "canAccessCamera", "TEXT", null, true));
                appUserColumns.put("canAccessMedia", new Column(0, 1, "canAccessMedia", "TEXT", null, true));
                appUserColumns.put("hasLocationServicesEnabled", new Column(0, 1, "hasLocationServicesEnabled", "TEXT", null, true));
                appUserColumns.put("appVersion", new Column(0, 1, "appVersion", "TEXT", null, false));
                appUserColumns.put("appUserDataChanged", new Column(0, 1, "appUserDataChanged", "INTEGER", null, true));
                final HashSet<Object> appUserForeignKeys = PurchasedItemRepository.putLastColumn(appUserColumns, "deviceParametersChanged", new Column(0, 1, "deviceParametersChanged", "INTEGER", null, true), 0);
                final HashSet<Object> appUserIndices = new HashSet<Object>(0);
                final TableSchema appUserExpected = new TableSchema("app_user", appUserColumns, appUserForeignKeys, appUserIndices);
                // TableSchema.read is called with the same db and table name as
                // TableReader.readTable in the other branches, and its result is the found side of
                // the comparison.
                final TableSchema appUserFound = TableSchema.read(db, "app_user");
                if (!appUserExpected.equals(appUserFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("app_user(com.garnoro.close.model.AppUser).\n Expected:\n", appUserExpected, "\n Found:\n", appUserFound), false);
                }
                // chat has eight NOT NULL columns; the user, invited-user and invited-phone lists
                // are stored as TEXT values rather than in separate tables.
                final HashMap chatColumns = new HashMap<Object, Column>(8);
                chatColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                chatColumns.put("showId", new Column(0, 1, "showId", "INTEGER", null, true));
                chatColumns.put("adminUserId", new Column(0, 1, "adminUserId", "INTEGER", null, true));
                chatColumns.put("unreadMessages", new Column(0, 1, "unreadMessages", "INTEGER", null, true));
                chatColumns.put("userIds", new Column(0, 1, "userIds", "TEXT", null, true));
                chatColumns.put("invitedUserIds", new Column(0, 1, "invitedUserIds", "TEXT", null, true));
                chatColumns.put("invitedPhoneNumbers", new Column(0, 1, "invitedPhoneNumbers", "TEXT", null, true));
                final HashSet<Object> chatForeignKeys = PurchasedItemRepository.putLastColumn(chatColumns, "publicId", new Column(0, 1, "publicId", "TEXT", null, true), 0);
                final HashSet<Object> chatIndices = new HashSet<Object>(0);
                final TableSchema chatExpected = new TableSchema("chat", chatColumns, chatForeignKeys, chatIndices);
                final TableSchema chatFound = TableSchema.read(db, "chat");
                if (!chatExpected.equals(chatFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("chat(com.garnoro.close.model.Chat).\n Expected:\n", chatExpected, "\n Found:\n", chatFound), false);
                }
                // chat_message has 23 columns keyed by TEXT uuid; localStateFlags, the last one,
                // is a NOT NULL INTEGER.
                final HashMap chatMessageColumns = new HashMap<Object, Column>(23);
                chatMessageColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                chatMessageColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, true));
                chatMessageColumns.put("sticky", new Column(0, 1, "sticky", "INTEGER", null, true));
                chatMessageColumns.put("fromUserId", new Column(0, 1, "fromUserId", "INTEGER", null, true));
                chatMessageColumns.put("toUserId", new Column(0, 1, "toUserId", "INTEGER", null, true));
                chatMessageColumns.put("messageTime", new Column(0, 1, "messageTime", "INTEGER", null, true));
                chatMessageColumns.put("type", new Column(0, 1, "type", "TEXT", null, true));
                chatMessageColumns.put("body", new Column(0, 1, "body", "TEXT", null, false));
                chatMessageColumns.put("buttonText", new Column(0, 1, "buttonText", "TEXT", null, false));
                chatMessageColumns.put("url", new Column(0, 1, "url", "TEXT", null, false));
                chatMessageColumns.put("openUrlInApp", new Column(0, 1, "openUrlInApp", "INTEGER", null, true));
                chatMessageColumns.put("width", new Column(0, 1, "width", "INTEGER", null, true));
                chatMessageColumns.put("height", new Column(0, 1, "height", "INTEGER", null, true));
                chatMessageColumns.put("origin", new Column(0, 1, "origin", "TEXT", null, true));
                chatMessageColumns.put("backgroundColor", new Column(0, 1, "backgroundColor", "TEXT", null, false));
                chatMessageColumns.put("textColor", new Column(0, 1, "textColor", "TEXT", null, false));
                chatMessageColumns.put("carousel", new Column(0, 1, "carousel", "TEXT", null, false));
                chatMessageColumns.put("carouselSortOrder", new Column(0, 1, "carouselSortOrder", "INTEGER", null, false));
                chatMessageColumns.put("title", new Column(0, 1, "title", "TEXT", null, false));
                chatMessageColumns.put("description", new Column(0, 1, "description", "TEXT", null, false));
                chatMessageColumns.put("sortOrder", new Column(0, 1, "sortOrder", "INTEGER", null, true));
                chatMessageColumns.put("updatedAt", new Column(0, 1, "updatedAt", "INTEGER", null, true));
                final HashSet<Object> chatMessageForeignKeys = PurchasedItemRepository.putLastColumn(chatMessageColumns, "localStateFlags", new Column(0, 1, "localStateFlags", "INTEGER", null, true), 0);
                final HashSet<Object> chatMessageIndices = new HashSet<Object>(0);
                final TableSchema chatMessageExpected = new TableSchema("chat_message", chatMessageColumns, chatMessageForeignKeys, chatMessageIndices);
                final TableSchema chatMessageFound = TableSchema.read(db, "chat_message");
                if (!chatMessageExpected.equals(chatMessageFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("chat_message(com.garnoro.close.model.ChatMessage).\n Expected:\n", chatMessageExpected, "\n Found:\n", chatMessageFound), false);
                }
                // The junction table has two columns, both in the primary key: chatMessageUuid at
                // position 1 is put directly, while purchasedItemCollectionUuid at position 2 goes
                // through putLastColumn with count 2 for the two foreign keys added next.
                final HashMap chatMessagePurchasedItemCollectionColumns = new HashMap<Object, Column>(2);
                chatMessagePurchasedItemCollectionColumns.put("chatMessageUuid", new Column(1, 1, "chatMessageUuid", "TEXT", null, true));
                final HashSet<Object> chatMessagePurchasedItemCollectionForeignKeys = PurchasedItemRepository.putLastColumn(chatMessagePurchasedItemCollectionColumns, "purchasedItemCollectionUuid", new Column(2, 1, "purchasedItemCollectionUuid", "TEXT", null, true), 2);
                // ForeignKeyInfo arguments follow the DDL as: referenced table, ON DELETE action,
                // ON UPDATE action, child columns, parent columns. Both actions here are NO
                // ACTION; local_chat_state further down shows the slot order, since its ON DELETE
                // CASCADE appears as CASCADE in the second slot.
                chatMessagePurchasedItemCollectionForeignKeys.add(new ForeignKeyInfo("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
                chatMessagePurchasedItemCollectionForeignKeys.add(new ForeignKeyInfo("purchased_item_collection", "NO ACTION", "NO ACTION", Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("uuid")));
                final HashSet<IndexInfo> chatMessagePurchasedItemCollectionIndices = new HashSet<IndexInfo>(2);
                // The two IndexInfo entries repeat the two CREATE INDEX statements on this table,
                // one per key column, both non-unique and ascending.
                chatMessagePurchasedItemCollectionIndices.add(new IndexInfo("chatMessagePurchasedItemCollectionChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
                chatMessagePurchasedItemCollectionIndices.add(new IndexInfo("chatMessagePurchasedItemCollectionUuid", false, Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("ASC")));
                final TableSchema chatMessagePurchasedItemCollectionExpected = new TableSchema("chat_message_x_purchased_item_collection", chatMessagePurchasedItemCollectionColumns, chatMessagePurchasedItemCollectionForeignKeys, chatMessagePurchasedItemCollectionIndices);
                final TableSchema chatMessagePurchasedItemCollectionFound = TableSchema.read(db, "chat_message_x_purchased_item_collection");
                if (!chatMessagePurchasedItemCollectionExpected.equals(chatMessagePurchasedItemCollectionFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("chat_message_x_purchased_item_collection(com.garnoro.close.model.ChatMessagePurchasedItemCollection).\n Expected:\n", chatMessagePurchasedItemCollectionExpected, "\n Found:\n", chatMessagePurchasedItemCollectionFound), false);
                }
                // Same shape as the collection junction: two key columns at positions 1 and 2, two
                // NO ACTION foreign keys, and one index per column.
                final HashMap chatMessageShopProductColumns = new HashMap<Object, Column>(2);
                chatMessageShopProductColumns.put("chatMessageUuid", new Column(1, 1, "chatMessageUuid", "TEXT", null, true));
                final HashSet<Object> chatMessageShopProductForeignKeys = PurchasedItemRepository.putLastColumn(chatMessageShopProductColumns, "shopProductUuid", new Column(2, 1, "shopProductUuid", "TEXT", null, true), 2);
                chatMessageShopProductForeignKeys.add(new ForeignKeyInfo("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
                chatMessageShopProductForeignKeys.add(new ForeignKeyInfo("shop_product", "NO ACTION", "NO ACTION", Arrays.asList("shopProductUuid"), Arrays.asList("uuid")));
                final HashSet<IndexInfo> chatMessageShopProductIndices = new HashSet<IndexInfo>(2);
                chatMessageShopProductIndices.add(new IndexInfo("chatMessageShopProductChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
                chatMessageShopProductIndices.add(new IndexInfo("chatMessageShopProductShopProductUuid", false, Arrays.asList("shopProductUuid"), Arrays.asList("ASC")));
                final TableSchema chatMessageShopProductExpected = new TableSchema("chat_message_x_shop_product", chatMessageShopProductColumns, chatMessageShopProductForeignKeys, chatMessageShopProductIndices);
                final TableSchema chatMessageShopProductFound = TableSchema.read(db, "chat_message_x_shop_product");
                if (!chatMessageShopProductExpected.equals(chatMessageShopProductFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("chat_message_x_shop_product(com.garnoro.close.model.ChatMessageShopProduct).\n Expected:\n", chatMessageShopProductExpected, "\n Found:\n", chatMessageShopProductFound), false);
                }
                // Third junction table, linking chat_message to timetable with the same two-key,
                // two-reference, two-index pattern.
                final HashMap chatMessageTimetableColumns = new HashMap<Object, Column>(2);
                chatMessageTimetableColumns.put("chatMessageUuid", new Column(1, 1, "chatMessageUuid", "TEXT", null, true));
                final HashSet<Object> chatMessageTimetableForeignKeys = PurchasedItemRepository.putLastColumn(chatMessageTimetableColumns, "timetableUuid", new Column(2, 1, "timetableUuid", "TEXT", null, true), 2);
                chatMessageTimetableForeignKeys.add(new ForeignKeyInfo("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
                chatMessageTimetableForeignKeys.add(new ForeignKeyInfo("timetable", "NO ACTION", "NO ACTION", Arrays.asList("timetableUuid"), Arrays.asList("uuid")));
                final HashSet<IndexInfo> chatMessageTimetableIndices = new HashSet<IndexInfo>(2);
                chatMessageTimetableIndices.add(new IndexInfo("chatMessageTimetableChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
                chatMessageTimetableIndices.add(new IndexInfo("chatMessageTimetableTimetableUuid", false, Arrays.asList("timetableUuid"), Arrays.asList("ASC")));
                final TableSchema chatMessageTimetableExpected = new TableSchema("chat_message_x_timetable", chatMessageTimetableColumns, chatMessageTimetableForeignKeys, chatMessageTimetableIndices);
                final TableSchema chatMessageTimetableFound = TableSchema.read(db, "chat_message_x_timetable");
                if (!chatMessageTimetableExpected.equals(chatMessageTimetableFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("chat_message_x_timetable(com.garnoro.close.model.ChatMessageTimetable).\n Expected:\n", chatMessageTimetableExpected, "\n Found:\n", chatMessageTimetableFound), false);
                }
                // chat_storage is keyed by an AUTOINCREMENT id, followed by chatId, showId and
                // three NOT NULL TEXT fields; no foreign key ties chatId to chat.
                final HashMap chatStorageColumns = new HashMap<Object, Column>(6);
                chatStorageColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                chatStorageColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, true));
                chatStorageColumns.put("showId", new Column(0, 1, "showId", "INTEGER", null, true));
                chatStorageColumns.put("type", new Column(0, 1, "type", "TEXT", null, true));
                chatStorageColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                final HashSet<Object> chatStorageForeignKeys = PurchasedItemRepository.putLastColumn(chatStorageColumns, "value", new Column(0, 1, "value", "TEXT", null, true), 0);
                final HashSet<Object> chatStorageIndices = new HashSet<Object>(0);
                final TableSchema chatStorageExpected = new TableSchema("chat_storage", chatStorageColumns, chatStorageForeignKeys, chatStorageIndices);
                final TableSchema chatStorageFound = TableSchema.read(db, "chat_storage");
                if (!chatStorageExpected.equals(chatStorageFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("chat_storage(com.garnoro.close.model.ChatStorage).\n Expected:\n", chatStorageExpected, "\n Found:\n", chatStorageFound), false);
                }
                // event_type_translation declares id last in its DDL, so the three text columns
                // are put first and id, with key position 1, goes through putLastColumn.
                final HashMap eventTypeTranslationColumns = new HashMap<Object, Column>(4);
                eventTypeTranslationColumns.put("eventType", new Column(0, 1, "eventType", "TEXT", null, true));
                eventTypeTranslationColumns.put("label", new Column(0, 1, "label", "TEXT", null, true));
                eventTypeTranslationColumns.put("translation", new Column(0, 1, "translation", "TEXT", null, true));
                final HashSet<Object> eventTypeTranslationForeignKeys = PurchasedItemRepository.putLastColumn(eventTypeTranslationColumns, "id", new Column(1, 1, "id", "INTEGER", null, true), 0);
                final HashSet<Object> eventTypeTranslationIndices = new HashSet<Object>(0);
                final TableSchema eventTypeTranslationExpected = new TableSchema("event_type_translation", eventTypeTranslationColumns, eventTypeTranslationForeignKeys, eventTypeTranslationIndices);
                final TableSchema eventTypeTranslationFound = TableSchema.read(db, "event_type_translation");
                if (!eventTypeTranslationExpected.equals(eventTypeTranslationFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("event_type_translation(com.garnoro.close.model.EventTypeTranslation).\n Expected:\n", eventTypeTranslationExpected, "\n Found:\n", eventTypeTranslationFound), false);
                }
                // geofence_entity's geofenceId is an ordinary NOT NULL column with position 0; the
                // key is the trailing id at position 1, so the schema does not stop two rows from
                // sharing a geofenceId.
                final HashMap geofenceEntityColumns = new HashMap<Object, Column>(14);
                geofenceEntityColumns.put("geofenceId", new Column(0, 1, "geofenceId", "INTEGER", null, true));
                geofenceEntityColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, true));
                geofenceEntityColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                geofenceEntityColumns.put("city", new Column(0, 1, "city", "TEXT", null, true));
                geofenceEntityColumns.put("country", new Column(0, 1, "country", "TEXT", null, true));
                geofenceEntityColumns.put("latitude", new Column(0, 1, "latitude", "REAL", null, true));
                geofenceEntityColumns.put("longitude", new Column(0, 1, "longitude", "REAL", null, true));
                geofenceEntityColumns.put("radius", new Column(0, 1, "radius", "REAL", null, true));
                geofenceEntityColumns.put("type", new Column(0, 1, "type", "TEXT", null, true));
                geofenceEntityColumns.put("showPushNotification", new Column(0, 1, "showPushNotification", "INTEGER", null, true));
                geofenceEntityColumns.put("message", new Column(0, 1, "message", "TEXT", null, false));
                geofenceEntityColumns.put("startDateTime", new Column(0, 1, "startDateTime", "INTEGER", null, false));
                geofenceEntityColumns.put("endDateTime", new Column(0, 1, "endDateTime", "INTEGER", null, false));
                final HashSet<Object> geofenceEntityForeignKeys = PurchasedItemRepository.putLastColumn(geofenceEntityColumns, "id", new Column(1, 1, "id", "INTEGER", null, true), 0);
                final HashSet<Object> geofenceEntityIndices = new HashSet<Object>(0);
                final TableSchema geofenceEntityExpected = new TableSchema("geofence_entity", geofenceEntityColumns, geofenceEntityForeignKeys, geofenceEntityIndices);
                final TableSchema geofenceEntityFound = TableSchema.read(db, "geofence_entity");
                if (!geofenceEntityExpected.equals(geofenceEntityFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("geofence_entity(com.garnoro.close.model.GeofenceEntity).\n Expected:\n", geofenceEntityExpected, "\n Found:\n", geofenceEntityFound), false);
                }
                // image_meta is keyed by TEXT imageKey, and all six of its columns are NOT NULL.
                final HashMap imageMetaColumns = new HashMap<Object, Column>(6);
                imageMetaColumns.put("imageKey", new Column(1, 1, "imageKey", "TEXT", null, true));
                imageMetaColumns.put("width", new Column(0, 1, "width", "INTEGER", null, true));
                imageMetaColumns.put("height", new Column(0, 1, "height", "INTEGER", null, true));
                imageMetaColumns.put("format", new Column(0, 1, "format", "TEXT", null, true));
                imageMetaColumns.put("imagePath", new Column(0, 1, "imagePath", "TEXT", null, true));
                final HashSet<Object> imageMetaForeignKeys = PurchasedItemRepository.putLastColumn(imageMetaColumns, "updatedAt", new Column(0, 1, "updatedAt", "INTEGER", null, true), 0);
                final HashSet<Object> imageMetaIndices = new HashSet<Object>(0);
                final TableSchema imageMetaExpected = new TableSchema("image_meta", imageMetaColumns, imageMetaForeignKeys, imageMetaIndices);
                final TableSchema imageMetaFound = TableSchema.read(db, "image_meta");
                if (!imageMetaExpected.equals(imageMetaFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("image_meta(com.garnoro.close.model.ImageMeta).\n Expected:\n", imageMetaExpected, "\n Found:\n", imageMetaFound), false);
                }
                // invitation stores purchasedItemCollectionUuid as NOT NULL TEXT without a foreign
                // key, so its expected foreign-key set stays empty, count 0.
                final HashMap invitationColumns = new HashMap<Object, Column>(5);
                invitationColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                invitationColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, true));
                invitationColumns.put("showId", new Column(0, 1, "showId", "INTEGER", null, true));
                invitationColumns.put("invitedByUserId", new Column(0, 1, "invitedByUserId", "INTEGER", null, true));
                final HashSet<Object> invitationForeignKeys = PurchasedItemRepository.putLastColumn(invitationColumns, "purchasedItemCollectionUuid", new Column(0, 1, "purchasedItemCollectionUuid", "TEXT", null, true), 0);
                final HashSet<Object> invitationIndices = new HashSet<Object>(0);
                final TableSchema invitationExpected = new TableSchema("invitation", invitationColumns, invitationForeignKeys, invitationIndices);
                final TableSchema invitationFound = TableSchema.read(db, "invitation");
                if (!invitationExpected.equals(invitationFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("invitation(com.garnoro.close.model.Invitation).\n Expected:\n", invitationExpected, "\n Found:\n", invitationFound), false);
                }
                // local_chat_state has its own AUTOINCREMENT key localChatStateId; chatId is an
                // indexed NOT NULL reference to chat, and lastOpenedTabIndex is the only nullable
                // column.
                final HashMap localChatStateColumns = new HashMap<Object, Column>(7);
                localChatStateColumns.put("localChatStateId", new Column(1, 1, "localChatStateId", "INTEGER", null, true));
                localChatStateColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, true));
                localChatStateColumns.put("notDownloadedChatMessages", new Column(0, 1, "notDownloadedChatMessages", "INTEGER", null, true));
                localChatStateColumns.put("unreadChatMessages", new Column(0, 1, "unreadChatMessages", "INTEGER", null, true));
                localChatStateColumns.put("unreadInfoMessages", new Column(0, 1, "unreadInfoMessages", "INTEGER", null, true));
                localChatStateColumns.put("lastOpenedTabIndex", new Column(0, 1, "lastOpenedTabIndex", "INTEGER", null, false));
                final HashSet<Object> localChatStateForeignKeys = PurchasedItemRepository.putLastColumn(localChatStateColumns, "chatPresenceState", new Column(0, 1, "chatPresenceState", "TEXT", null, true), 1);
                // CASCADE in the second slot is the ON DELETE action and NO ACTION the ON UPDATE
                // action. For example, deleting chat 5 removes every local_chat_state row with
                // chatId 5 while enforcement is on.
                localChatStateForeignKeys.add(new ForeignKeyInfo("chat", "CASCADE", "NO ACTION", Arrays.asList("chatId"), Arrays.asList("id")));
                final HashSet<IndexInfo> localChatStateIndices = new HashSet<IndexInfo>(1);
                localChatStateIndices.add(new IndexInfo("index_local_chat_state_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
                final TableSchema localChatStateExpected = new TableSchema("local_chat_state", localChatStateColumns, localChatStateForeignKeys, localChatStateIndices);
                final TableSchema localChatStateFound = TableSchema.read(db, "local_chat_state");
                if (!localChatStateExpected.equals(localChatStateFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("local_chat_state(com.garnoro.close.model.LocalChatState).\n Expected:\n", localChatStateExpected, "\n Found:\n", localChatStateFound), false);
                }
                // photo_filter, like geofence_entity, has a named photoFilterId at position 0; the
                // trailing id is the key.
                final HashMap photoFilterColumns = new HashMap<Object, Column>(8);
                photoFilterColumns.put("photoFilterId", new Column(0, 1, "photoFilterId", "INTEGER", null, true));
                photoFilterColumns.put("showId", new Column(0, 1, "showId", "INTEGER", null, true));
                photoFilterColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                photoFilterColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, true));
                photoFilterColumns.put("active", new Column(0, 1, "active", "INTEGER", null, true));
                photoFilterColumns.put("startDateTime", new Column(0, 1, "startDateTime", "INTEGER", null, false));
                photoFilterColumns.put("endDateTime", new Column(0, 1, "endDateTime", "INTEGER", null, false));
                final HashSet<Object> photoFilterForeignKeys = PurchasedItemRepository.putLastColumn(photoFilterColumns, "id", new Column(1, 1, "id", "INTEGER", null, true), 0);
                final HashSet<Object> photoFilterIndices = new HashSet<Object>(0);
                final TableSchema photoFilterExpected = new TableSchema("photo_filter", photoFilterColumns, photoFilterForeignKeys, photoFilterIndices);
                final TableSchema photoFilterFound = TableSchema.read(db, "photo_filter");
                if (!photoFilterExpected.equals(photoFilterFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("photo_filter(com.garnoro.close.model.PhotoFilter).\n Expected:\n", photoFilterExpected, "\n Found:\n", photoFilterFound), false);
                }
                // preloaded_chat_message has 27 columns, 26 put calls plus hitDateTime. Its first
                // sixteen columns match chat_message's; after textColor it carries sort, push and
                // trigger fields of its own.
                final HashMap preloadedChatMessageColumns = new HashMap<Object, Column>(27);
                preloadedChatMessageColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                preloadedChatMessageColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, true));
                preloadedChatMessageColumns.put("sticky", new Column(0, 1, "sticky", "INTEGER", null, true));
                preloadedChatMessageColumns.put("fromUserId", new Column(0, 1, "fromUserId", "INTEGER", null, true));
                preloadedChatMessageColumns.put("toUserId", new Column(0, 1, "toUserId", "INTEGER", null, true));
                preloadedChatMessageColumns.put("messageTime", new Column(0, 1, "messageTime", "INTEGER", null, true));
                preloadedChatMessageColumns.put("type", new Column(0, 1, "type", "TEXT", null, true));
                preloadedChatMessageColumns.put("body", new Column(0, 1, "body", "TEXT", null, false));
                preloadedChatMessageColumns.put("buttonText", new Column(0, 1, "buttonText", "TEXT", null, false));
                preloadedChatMessageColumns.put("url", new Column(0, 1, "url", "TEXT", null, false));
                preloadedChatMessageColumns.put("openUrlInApp", new Column(0, 1, "openUrlInApp", "INTEGER", null, true));
                preloadedChatMessageColumns.put("width", new Column(0, 1, "width", "INTEGER", null, true));
                preloadedChatMessageColumns.put("height", new Column(0, 1, "height", "INTEGER", null, true));
                preloadedChatMessageColumns.put("origin", new Column(0, 1, "origin", "TEXT", null, true));
                preloadedChatMessageColumns.put("backgroundColor", new Column(0, 1, "backgroundColor", "TEXT", null, false));
                preloadedChatMessageColumns.put("textColor", new Column(0, 1, "textColor", "TEXT", null, false));
                preloadedChatMessageColumns.put("infoSpaceSortOrder", new Column(0, 1, "infoSpaceSortOrder", "INTEGER", null, false));
                preloadedChatMessageColumns.put("showPushNotification", new Column(0, 1, "showPushNotification", "INTEGER", null, true));
                preloadedChatMessageColumns.put("triggerType", new Column(0, 1, "triggerType", "TEXT", null, true));
                preloadedChatMessageColumns.put("triggerStartDateTime", new Column(0, 1, "triggerStartDateTime", "INTEGER", null, false));
                preloadedChatMessageColumns.put("triggerEndDateTime", new Column(0, 1, "triggerEndDateTime", "INTEGER", null, false));
                preloadedChatMessageColumns.put("triggerGeofenceId", new Column(0, 1, "triggerGeofenceId", "INTEGER", null, false));
                preloadedChatMessageColumns.put("carousel", new Column(0, 1, "carousel", "TEXT", null, false));
                preloadedChatMessageColumns.put("carouselSortOrder", new Column(0, 1, "carouselSortOrder", "INTEGER", null, false));
                preloadedChatMessageColumns.put("title", new Column(0, 1, "title", "TEXT", null, false));
                preloadedChatMessageColumns.put("description", new Column(0, 1, "description", "TEXT", null, false));
                final HashSet<Object> preloadedChatMessageForeignKeys = PurchasedItemRepository.putLastColumn(preloadedChatMessageColumns, "hitDateTime", new Column(0, 1, "hitDateTime", "INTEGER", null, false), 0);
                final HashSet<Object> preloadedChatMessageIndices = new HashSet<Object>(0);
                final TableSchema preloadedChatMessageExpected = new TableSchema("preloaded_chat_message", preloadedChatMessageColumns, preloadedChatMessageForeignKeys, preloadedChatMessageIndices);
                final TableSchema preloadedChatMessageFound = TableSchema.read(db, "preloaded_chat_message");
                if (!preloadedChatMessageExpected.equals(preloadedChatMessageFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("preloaded_chat_message(com.garnoro.close.model.PreloadedChatMessage).\n Expected:\n", preloadedChatMessageExpected, "\n Found:\n", preloadedChatMessageFound), false);
                }
                // public_image is keyed by imageKey like image_meta but stores a url instead of a
                // local imagePath and has no updatedAt.
                final HashMap publicImageColumns = new HashMap<Object, Column>(5);
                publicImageColumns.put("imageKey", new Column(1, 1, "imageKey", "TEXT", null, true));
                publicImageColumns.put("url", new Column(0, 1, "url", "TEXT", null, true));
                publicImageColumns.put("width", new Column(0, 1, "width", "INTEGER", null, true));
                publicImageColumns.put("height", new Column(0, 1, "height", "INTEGER", null, true));
                final HashSet<Object> publicImageForeignKeys = PurchasedItemRepository.putLastColumn(publicImageColumns, "format", new Column(0, 1, "format", "TEXT", null, true), 0);
                final HashSet<Object> publicImageIndices = new HashSet<Object>(0);
                final TableSchema publicImageExpected = new TableSchema("public_image", publicImageColumns, publicImageForeignKeys, publicImageIndices);
                final TableSchema publicImageFound = TableSchema.read(db, "public_image");
                if (!publicImageExpected.equals(publicImageFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("public_image(com.garnoro.close.model.PublicImage).\n Expected:\n", publicImageExpected, "\n Found:\n", publicImageFound), false);
                }
                // publisher has an INTEGER id key plus a NOT NULL uuid; privacyUrl is the only
                // nullable column.
                final HashMap publisherColumns = new HashMap<Object, Column>(4);
                publisherColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                publisherColumns.put("uuid", new Column(0, 1, "uuid", "TEXT", null, true));
                publisherColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                final HashSet<Object> publisherForeignKeys = PurchasedItemRepository.putLastColumn(publisherColumns, "privacyUrl", new Column(0, 1, "privacyUrl", "TEXT", null, false), 0);
                final HashSet<Object> publisherIndices = new HashSet<Object>(0);
                final TableSchema publisherExpected = new TableSchema("publisher", publisherColumns, publisherForeignKeys, publisherIndices);
                final TableSchema publisherFound = TableSchema.read(db, "publisher");
                if (!publisherExpected.equals(publisherFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("publisher(com.garnoro.close.model.Publisher).\n Expected:\n", publisherExpected, "\n Found:\n", publisherFound), false);
                }
                // purchased_item_collection has one column, so the map starts empty and its uuid
                // key reaches it only through putLastColumn; capacity 1 matches.
                final HashMap purchasedItemCollectionColumns = new HashMap<Object, Column>(1);
                final HashSet<Object> purchasedItemCollectionForeignKeys = PurchasedItemRepository.putLastColumn(purchasedItemCollectionColumns, "uuid", new Column(1, 1, "uuid", "TEXT", null, true), 0);
                final HashSet<Object> purchasedItemCollectionIndices = new HashSet<Object>(0);
                final TableSchema purchasedItemCollectionExpected = new TableSchema("purchased_item_collection", purchasedItemCollectionColumns, purchasedItemCollectionForeignKeys, purchasedItemCollectionIndices);
                final TableSchema purchasedItemCollectionFound = TableSchema.read(db, "purchased_item_collection");
                if (!purchasedItemCollectionExpected.equals(purchasedItemCollectionFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("purchased_item_collection(com.garnoro.close.model.PurchasedItemCollection).\n Expected:\n", purchasedItemCollectionExpected, "\n Found:\n", purchasedItemCollectionFound), false);
                }
                // purchased_item has 21 columns; price, tax and priceInclTax are nullable INTEGER,
                // so amounts are stored as whole numbers, and receiverState is a NOT NULL TEXT
                // last column.
                final HashMap purchasedItemColumns = new HashMap<Object, Column>(21);
                purchasedItemColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                purchasedItemColumns.put("purchasedItemCollectionUuid", new Column(0, 1, "purchasedItemCollectionUuid", "TEXT", null, true));
                purchasedItemColumns.put("typeCode", new Column(0, 1, "typeCode", "INTEGER", null, true));
                purchasedItemColumns.put("templateCode", new Column(0, 1, "templateCode", "INTEGER", null, true));
                purchasedItemColumns.put("sortOrder", new Column(0, 1, "sortOrder", "INTEGER", null, true));
                purchasedItemColumns.put("scanCode", new Column(0, 1, "scanCode", "TEXT", null, false));
                purchasedItemColumns.put("humanReadableCode", new Column(0, 1, "humanReadableCode", "TEXT", null, false));
                purchasedItemColumns.put("numberOfImages", new Column(0, 1, "numberOfImages", "INTEGER", null, true));
                purchasedItemColumns.put("numberOfTicketImages", new Column(0, 1, "numberOfTicketImages", "INTEGER", null, true));
                purchasedItemColumns.put("name", new Column(0, 1, "name", "TEXT", null, false));
                purchasedItemColumns.put("description", new Column(0, 1, "description", "TEXT", null, false));
                purchasedItemColumns.put("currency", new Column(0, 1, "currency", "TEXT", null, false));
                purchasedItemColumns.put("price", new Column(0, 1, "price", "INTEGER", null, false));
                purchasedItemColumns.put("tax", new Column(0, 1, "tax", "INTEGER", null, false));
                purchasedItemColumns.put("priceInclTax", new Column(0, 1, "priceInclTax", "INTEGER", null, false));
                purchasedItemColumns.put("infoUrl", new Column(0, 1, "infoUrl", "TEXT", null, false));
                purchasedItemColumns.put("infoButtonText", new Column(0, 1, "infoButtonText", "TEXT", null, false));
                purchasedItemColumns.put("buyMoreUrl", new Column(0, 1, "buyMoreUrl", "TEXT", null, false));
                purchasedItemColumns.put("buyMoreButtonText", new Column(0, 1, "buyMoreButtonText", "TEXT", null, false));
                purchasedItemColumns.put("receiver", new Column(0, 1, "receiver", "TEXT", null, false));
                // Count 1: a single foreign key, to purchased_item_collection, is added next.
                final HashSet<Object> purchasedItemForeignKeys = PurchasedItemRepository.putLastColumn(purchasedItemColumns, "receiverState", new Column(0, 1, "receiverState", "TEXT", null, true), 1);
                // Deleting a collection cascades to its items; the purchasedItemCollectionUuid
                // index lets both the cascade and per-collection lookups find child rows without
                // scanning the whole table.
                purchasedItemForeignKeys.add(new ForeignKeyInfo("purchased_item_collection", "CASCADE", "NO ACTION", Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("uuid")));
                final HashSet<IndexInfo> purchasedItemIndices = new HashSet<IndexInfo>(1);
                purchasedItemIndices.add(new IndexInfo("purchasedItemCollectionUuid", false, Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("ASC")));
                final TableSchema purchasedItemExpected = new TableSchema("purchased_item", purchasedItemColumns, purchasedItemForeignKeys, purchasedItemIndices);
                final TableSchema purchasedItemFound = TableSchema.read(db, "purchased_item");
                if (!purchasedItemExpected.equals(purchasedItemFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("purchased_item(com.garnoro.close.model.PurchasedItem).\n Expected:\n", purchasedItemExpected, "\n Found:\n", purchasedItemFound), false);
                }
                // purchased_item_property has nine NOT NULL columns; group and key each have a
                // code, a sort order and a name, and value is last.
                final HashMap purchasedItemPropertyColumns = new HashMap<Object, Column>(9);
                purchasedItemPropertyColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                purchasedItemPropertyColumns.put("purchasedItemUuid", new Column(0, 1, "purchasedItemUuid", "TEXT", null, true));
                purchasedItemPropertyColumns.put("groupCode", new Column(0, 1, "groupCode", "INTEGER", null, true));
                purchasedItemPropertyColumns.put("groupSortOrder", new Column(0, 1, "groupSortOrder", "INTEGER", null, true));
                purchasedItemPropertyColumns.put("groupName", new Column(0, 1, "groupName", "TEXT", null, true));
                purchasedItemPropertyColumns.put("keyCode", new Column(0, 1, "keyCode", "INTEGER", null, true));
                purchasedItemPropertyColumns.put("keySortOrder", new Column(0, 1, "keySortOrder", "INTEGER", null, true));
                purchasedItemPropertyColumns.put("keyName", new Column(0, 1, "keyName", "TEXT", null, true));
                final HashSet<Object> purchasedItemPropertyForeignKeys = PurchasedItemRepository.putLastColumn(purchasedItemPropertyColumns, "value", new Column(0, 1, "value", "TEXT", null, true), 1);
                purchasedItemPropertyForeignKeys.add(new ForeignKeyInfo("purchased_item", "CASCADE", "NO ACTION", Arrays.asList("purchasedItemUuid"), Arrays.asList("uuid")));
                final HashSet<IndexInfo> purchasedItemPropertyIndices = new HashSet<IndexInfo>(1);
                purchasedItemPropertyIndices.add(new IndexInfo("purchasedItemUuid", false, Arrays.asList("purchasedItemUuid"), Arrays.asList("ASC")));
                final TableSchema purchasedItemPropertyExpected = new TableSchema("purchased_item_property", purchasedItemPropertyColumns, purchasedItemPropertyForeignKeys, purchasedItemPropertyIndices);
                final TableSchema purchasedItemPropertyFound = TableSchema.read(db, "purchased_item_property");
                if (!purchasedItemPropertyExpected.equals(purchasedItemPropertyFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("purchased_item_property(com.garnoro.close.model.PurchasedItemProperty).\n Expected:\n", purchasedItemPropertyExpected, "\n Found:\n", purchasedItemPropertyFound), false);
                }
                // queue_item's key id is third in the column list, so uuid and type carry position
                // 0 and id position 1. Insertion order in a HashMap has no effect; only the
                // position numbers describe the key.
                final HashMap queueItemColumns = new HashMap<Object, Column>(12);
                queueItemColumns.put("uuid", new Column(0, 1, "uuid", "TEXT", null, true));
                queueItemColumns.put("type", new Column(0, 1, "type", "TEXT", null, true));
                queueItemColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                queueItemColumns.put("executeAt", new Column(0, 1, "executeAt", "INTEGER", null, true));
                queueItemColumns.put("createdAt", new Column(0, 1, "createdAt", "INTEGER", null, true));
                queueItemColumns.put("pickUpToken", new Column(0, 1, "pickUpToken", "TEXT", null, false));
                queueItemColumns.put("status", new Column(0, 1, "status", "TEXT", null, true));
                queueItemColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, false));
                queueItemColumns.put("message", new Column(0, 1, "message", "TEXT", null, false));
                queueItemColumns.put("userId", new Column(0, 1, "userId", "INTEGER", null, false));
                queueItemColumns.put("geofenceId", new Column(0, 1, "geofenceId", "INTEGER", null, false));
                final HashSet<Object> queueItemForeignKeys = PurchasedItemRepository.putLastColumn(queueItemColumns, "chatMessageUuid", new Column(0, 1, "chatMessageUuid", "TEXT", null, false), 0);
                final HashSet<Object> queueItemIndices = new HashSet<Object>(0);
                final TableSchema queueItemExpected = new TableSchema("queue_item", queueItemColumns, queueItemForeignKeys, queueItemIndices);
                final TableSchema queueItemFound = TableSchema.read(db, "queue_item");
                if (!queueItemExpected.equals(queueItemFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("queue_item(com.garnoro.close.model.QueueItem).\n Expected:\n", queueItemExpected, "\n Found:\n", queueItemFound), false);
                }
                // shop_product has 15 columns; minimumQuantity, maximumQuantity and startQuantity
                // are NOT NULL INTEGER, the price fields nullable as in purchased_item, and
                // paymentOptions a NOT NULL TEXT last column.
                final HashMap shopProductColumns = new HashMap<Object, Column>(15);
                shopProductColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                shopProductColumns.put("typeCode", new Column(0, 1, "typeCode", "INTEGER", null, true));
                shopProductColumns.put("templateCode", new Column(0, 1, "templateCode", "INTEGER", null, true));
                shopProductColumns.put("numberOfImages", new Column(0, 1, "numberOfImages", "INTEGER", null, true));
                shopProductColumns.put("name", new Column(0, 1, "name", "TEXT", null, false));
                shopProductColumns.put("description", new Column(0, 1, "description", "TEXT", null, false));
                shopProductColumns.put("minimumQuantity", new Column(0, 1, "minimumQuantity", "INTEGER", null, true));
                shopProductColumns.put("maximumQuantity", new Column(0, 1, "maximumQuantity", "INTEGER", null, true));
                shopProductColumns.put("startQuantity", new Column(0, 1, "startQuantity", "INTEGER", null, true));
                shopProductColumns.put("buyButtonText", new Column(0, 1, "buyButtonText", "TEXT", null, false));
                shopProductColumns.put("currency", new Column(0, 1, "currency", "TEXT", null, false));
                shopProductColumns.put("price", new Column(0, 1, "price", "INTEGER", null, false));
                shopProductColumns.put("tax", new Column(0, 1, "tax", "INTEGER", null, false));
                shopProductColumns.put("priceInclTax", new Column(0, 1, "priceInclTax", "INTEGER", null, false));
                final HashSet<Object> shopProductForeignKeys = PurchasedItemRepository.putLastColumn(shopProductColumns, "paymentOptions", new Column(0, 1, "paymentOptions", "TEXT", null, true), 0);
                final HashSet<Object> shopProductIndices = new HashSet<Object>(0);
                final TableSchema shopProductExpected = new TableSchema("shop_product", shopProductColumns, shopProductForeignKeys, shopProductIndices);
                final TableSchema shopProductFound = TableSchema.read(db, "shop_product");
                if (!shopProductExpected.equals(shopProductFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("shop_product(com.garnoro.close.model.ShopProduct).\n Expected:\n", shopProductExpected, "\n Found:\n", shopProductFound), false);
                }
                // shop_product_property matches purchased_item_property column for column, except
                // that shopProductUuid takes the place of purchasedItemUuid, and it cascades from
                // shop_product.
                final HashMap shopProductPropertyColumns = new HashMap<Object, Column>(9);
                shopProductPropertyColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                shopProductPropertyColumns.put("shopProductUuid", new Column(0, 1, "shopProductUuid", "TEXT", null, true));
                shopProductPropertyColumns.put("groupCode", new Column(0, 1, "groupCode", "INTEGER", null, true));
                shopProductPropertyColumns.put("groupSortOrder", new Column(0, 1, "groupSortOrder", "INTEGER", null, true));
                shopProductPropertyColumns.put("groupName", new Column(0, 1, "groupName", "TEXT", null, true));
                shopProductPropertyColumns.put("keyCode", new Column(0, 1, "keyCode", "INTEGER", null, true));
                shopProductPropertyColumns.put("keySortOrder", new Column(0, 1, "keySortOrder", "INTEGER", null, true));
                shopProductPropertyColumns.put("keyName", new Column(0, 1, "keyName", "TEXT", null, true));
                final HashSet<Object> shopProductPropertyForeignKeys = PurchasedItemRepository.putLastColumn(shopProductPropertyColumns, "value", new Column(0, 1, "value", "TEXT", null, true), 1);
                shopProductPropertyForeignKeys.add(new ForeignKeyInfo("shop_product", "CASCADE", "NO ACTION", Arrays.asList("shopProductUuid"), Arrays.asList("uuid")));
                final HashSet<IndexInfo> shopProductPropertyIndices = new HashSet<IndexInfo>(1);
                shopProductPropertyIndices.add(new IndexInfo("shopProductUuid", false, Arrays.asList("shopProductUuid"), Arrays.asList("ASC")));
                final TableSchema shopProductPropertyExpected = new TableSchema("shop_product_property", shopProductPropertyColumns, shopProductPropertyForeignKeys, shopProductPropertyIndices);
                final TableSchema shopProductPropertyFound = TableSchema.read(db, "shop_product_property");
                if (!shopProductPropertyExpected.equals(shopProductPropertyFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("shop_product_property(com.garnoro.close.model.ShopProductProperty).\n Expected:\n", shopProductPropertyExpected, "\n Found:\n", shopProductPropertyFound), false);
                }
                // Every one of show's 17 columns is NOT NULL, including the SMS and chat-colour
                // settings; publicId is last.
                final HashMap showColumns = new HashMap<Object, Column>(17);
                showColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                showColumns.put("publisherId", new Column(0, 1, "publisherId", "INTEGER", null, true));
                showColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                showColumns.put("eventType", new Column(0, 1, "eventType", "TEXT", null, true));
                showColumns.put("chatNickname", new Column(0, 1, "chatNickname", "TEXT", null, true));
                showColumns.put("startDateTime", new Column(0, 1, "startDateTime", "INTEGER", null, true));
                showColumns.put("endDateTime", new Column(0, 1, "endDateTime", "INTEGER", null, true));
                showColumns.put("displayStartDateTime", new Column(0, 1, "displayStartDateTime", "INTEGER", null, true));
                showColumns.put("venue", new Column(0, 1, "venue", "TEXT", null, true));
                showColumns.put("optInText", new Column(0, 1, "optInText", "TEXT", null, true));
                showColumns.put("optOutText", new Column(0, 1, "optOutText", "TEXT", null, true));
                showColumns.put("useServerSms", new Column(0, 1, "useServerSms", "INTEGER", null, true));
                showColumns.put("smsInvitationMessage", new Column(0, 1, "smsInvitationMessage", "TEXT", null, true));
                showColumns.put("chatMessageBackgroundColor", new Column(0, 1, "chatMessageBackgroundColor", "TEXT", null, true));
                showColumns.put("chatMessageTextColor", new Column(0, 1, "chatMessageTextColor", "TEXT", null, true));
                showColumns.put("inviteFriendsEnabled", new Column(0, 1, "inviteFriendsEnabled", "INTEGER", null, true));
                final HashSet<Object> showForeignKeys = PurchasedItemRepository.putLastColumn(showColumns, "publicId", new Column(0, 1, "publicId", "TEXT", null, true), 0);
                final HashSet<Object> showIndices = new HashSet<Object>(0);
                final TableSchema showExpected = new TableSchema("show", showColumns, showForeignKeys, showIndices);
                final TableSchema showFound = TableSchema.read(db, "show");
                if (!showExpected.equals(showFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("show(com.garnoro.close.model.Show).\n Expected:\n", showExpected, "\n Found:\n", showFound), false);
                }
                // survey is keyed by chatMessageUuid, so its id is a plain NOT NULL INTEGER at
                // position 0; saveDate and sendDate are the only nullable columns.
                final HashMap surveyColumns = new HashMap<Object, Column>(16);
                surveyColumns.put("chatMessageUuid", new Column(1, 1, "chatMessageUuid", "TEXT", null, true));
                surveyColumns.put("id", new Column(0, 1, "id", "INTEGER", null, true));
                surveyColumns.put("showId", new Column(0, 1, "showId", "INTEGER", null, true));
                surveyColumns.put("hasHeaderImage", new Column(0, 1, "hasHeaderImage", "INTEGER", null, true));
                surveyColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                surveyColumns.put("body", new Column(0, 1, "body", "TEXT", null, true));
                surveyColumns.put("sendButtonText", new Column(0, 1, "sendButtonText", "TEXT", null, true));
                surveyColumns.put("cancelButtonText", new Column(0, 1, "cancelButtonText", "TEXT", null, true));
                surveyColumns.put("editButtonText", new Column(0, 1, "editButtonText", "TEXT", null, true));
                surveyColumns.put("recoverButtonText", new Column(0, 1, "recoverButtonText", "TEXT", null, true));
                surveyColumns.put("thankYouMessage", new Column(0, 1, "thankYouMessage", "TEXT", null, true));
                surveyColumns.put("showSubmitButton", new Column(0, 1, "showSubmitButton", "INTEGER", null, true));
                surveyColumns.put("canEdit", new Column(0, 1, "canEdit", "INTEGER", null, true));
                surveyColumns.put("status", new Column(0, 1, "status", "TEXT", null, true));
                surveyColumns.put("saveDate", new Column(0, 1, "saveDate", "INTEGER", null, false));
                final HashSet<Object> surveyForeignKeys = PurchasedItemRepository.putLastColumn(surveyColumns, "sendDate", new Column(0, 1, "sendDate", "INTEGER", null, false), 0);
                final HashSet<Object> surveyIndices = new HashSet<Object>(0);
                final TableSchema surveyExpected = new TableSchema("survey", surveyColumns, surveyForeignKeys, surveyIndices);
                final TableSchema surveyFound = TableSchema.read(db, "survey");
                if (!surveyExpected.equals(surveyFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("survey(com.garnoro.close.model.Survey).\n Expected:\n", surveyExpected, "\n Found:\n", surveyFound), false);
                }
                // survey_answer has an AUTOINCREMENT key, and valueInt and valueString are both
                // nullable, so an answer can fill either one.
                final HashMap surveyAnswerColumns = new HashMap<Object, Column>(5);
                surveyAnswerColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                surveyAnswerColumns.put("surveyQuestionId", new Column(0, 1, "surveyQuestionId", "INTEGER", null, true));
                surveyAnswerColumns.put("chatId", new Column(0, 1, "chatId", "INTEGER", null, true));
                surveyAnswerColumns.put("valueInt", new Column(0, 1, "valueInt", "INTEGER", null, false));
                final HashSet<Object> surveyAnswerForeignKeys = PurchasedItemRepository.putLastColumn(surveyAnswerColumns, "valueString", new Column(0, 1, "valueString", "TEXT", null, false), 0);
                final HashSet<Object> surveyAnswerIndices = new HashSet<Object>(0);
                final TableSchema surveyAnswerExpected = new TableSchema("survey_answer", surveyAnswerColumns, surveyAnswerForeignKeys, surveyAnswerIndices);
                final TableSchema surveyAnswerFound = TableSchema.read(db, "survey_answer");
                if (!surveyAnswerExpected.equals(surveyAnswerFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("survey_answer(com.garnoro.close.model.SurveyAnswer).\n Expected:\n", surveyAnswerExpected, "\n Found:\n", surveyAnswerFound), false);
                }
                // survey_question has ten columns; valueInt and valueString are nullable as in
                // survey_answer, while the minimum, maximum and length limits are NOT NULL.
                final HashMap surveyQuestionColumns = new HashMap<Object, Column>(10);
                surveyQuestionColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                surveyQuestionColumns.put("surveyId", new Column(0, 1, "surveyId", "INTEGER", null, true));
                surveyQuestionColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                surveyQuestionColumns.put("description", new Column(0, 1, "description", "TEXT", null, true));
                surveyQuestionColumns.put("questionType", new Column(0, 1, "questionType", "TEXT", null, true));
                surveyQuestionColumns.put("minimumValue", new Column(0, 1, "minimumValue", "INTEGER", null, true));
                surveyQuestionColumns.put("maximumValue", new Column(0, 1, "maximumValue", "INTEGER", null, true));
                surveyQuestionColumns.put("maximumLength", new Column(0, 1, "maximumLength", "INTEGER", null, true));
                surveyQuestionColumns.put("valueInt", new Column(0, 1, "valueInt", "INTEGER", null, false));
                final HashSet<Object> surveyQuestionForeignKeys = PurchasedItemRepository.putLastColumn(surveyQuestionColumns, "valueString", new Column(0, 1, "valueString", "TEXT", null, false), 0);
                final HashSet<Object> surveyQuestionIndices = new HashSet<Object>(0);
                final TableSchema surveyQuestionExpected = new TableSchema("survey_question", surveyQuestionColumns, surveyQuestionForeignKeys, surveyQuestionIndices);
                final TableSchema surveyQuestionFound = TableSchema.read(db, "survey_question");
                if (!surveyQuestionExpected.equals(surveyQuestionFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("survey_question(com.garnoro.close.model.SurveyQuestion).\n Expected:\n", surveyQuestionExpected, "\n Found:\n", surveyQuestionFound), false);
                }
                // survey_question_option has one cascading foreign key to survey_question(id) plus
                // its index, so deleting a question removes its options while enforcement is on.
                final HashMap surveyQuestionOptionColumns = new HashMap<Object, Column>(5);
                surveyQuestionOptionColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                surveyQuestionOptionColumns.put("surveyQuestionId", new Column(0, 1, "surveyQuestionId", "INTEGER", null, true));
                surveyQuestionOptionColumns.put("value", new Column(0, 1, "value", "TEXT", null, true));
                surveyQuestionOptionColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                final HashSet<Object> surveyQuestionOptionForeignKeys = PurchasedItemRepository.putLastColumn(surveyQuestionOptionColumns, "sortOrder", new Column(0, 1, "sortOrder", "INTEGER", null, true), 1);
                surveyQuestionOptionForeignKeys.add(new ForeignKeyInfo("survey_question", "CASCADE", "NO ACTION", Arrays.asList("surveyQuestionId"), Arrays.asList("id")));
                final HashSet<IndexInfo> surveyQuestionOptionIndices = new HashSet<IndexInfo>(1);
                surveyQuestionOptionIndices.add(new IndexInfo("surveyQuestionOptionSurveyQuestionId", false, Arrays.asList("surveyQuestionId"), Arrays.asList("ASC")));
                final TableSchema surveyQuestionOptionExpected = new TableSchema("survey_question_option", surveyQuestionOptionColumns, surveyQuestionOptionForeignKeys, surveyQuestionOptionIndices);
                final TableSchema surveyQuestionOptionFound = TableSchema.read(db, "survey_question_option");
                if (!surveyQuestionOptionExpected.equals(surveyQuestionOptionFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("survey_question_option(com.garnoro.close.model.SurveyQuestionOption).\n Expected:\n", surveyQuestionOptionExpected, "\n Found:\n", surveyQuestionOptionFound), false);
                }
                // timetable has twelve columns, eight of them NOT NULL colour strings;
                // hideWidgetAt is the only nullable one.
                final HashMap timetableColumns = new HashMap<Object, Column>(12);
                timetableColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                timetableColumns.put("beginTimeColor", new Column(0, 1, "beginTimeColor", "TEXT", null, true));
                timetableColumns.put("endTimeColor", new Column(0, 1, "endTimeColor", "TEXT", null, true));
                timetableColumns.put("nameColor", new Column(0, 1, "nameColor", "TEXT", null, true));
                timetableColumns.put("backgroundColor", new Column(0, 1, "backgroundColor", "TEXT", null, true));
                timetableColumns.put("separatorColor", new Column(0, 1, "separatorColor", "TEXT", null, true));
                timetableColumns.put("arrowColor", new Column(0, 1, "arrowColor", "TEXT", null, true));
                timetableColumns.put("countdownTimeColor", new Column(0, 1, "countdownTimeColor", "TEXT", null, true));
                timetableColumns.put("countdownNameColor", new Column(0, 1, "countdownNameColor", "TEXT", null, true));
                timetableColumns.put("displayEndTimes", new Column(0, 1, "displayEndTimes", "INTEGER", null, true));
                timetableColumns.put("displayDates", new Column(0, 1, "displayDates", "INTEGER", null, true));
                final HashSet<Object> timetableForeignKeys = PurchasedItemRepository.putLastColumn(timetableColumns, "hideWidgetAt", new Column(0, 1, "hideWidgetAt", "INTEGER", null, false), 0);
                final HashSet<Object> timetableIndices = new HashSet<Object>(0);
                final TableSchema timetableExpected = new TableSchema("timetable", timetableColumns, timetableForeignKeys, timetableIndices);
                final TableSchema timetableFound = TableSchema.read(db, "timetable");
                if (!timetableExpected.equals(timetableFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("timetable(com.garnoro.close.model.Timetable).\n Expected:\n", timetableExpected, "\n Found:\n", timetableFound), false);
                }
                // timetable_time_slot cascades from timetable through timetableUuid; description
                // is its only nullable column.
                final HashMap timetableTimeSlotColumns = new HashMap<Object, Column>(8);
                timetableTimeSlotColumns.put("uuid", new Column(1, 1, "uuid", "TEXT", null, true));
                timetableTimeSlotColumns.put("timetableUuid", new Column(0, 1, "timetableUuid", "TEXT", null, true));
                timetableTimeSlotColumns.put("beginTime", new Column(0, 1, "beginTime", "INTEGER", null, true));
                timetableTimeSlotColumns.put("endTime", new Column(0, 1, "endTime", "INTEGER", null, true));
                timetableTimeSlotColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
                timetableTimeSlotColumns.put("description", new Column(0, 1, "description", "TEXT", null, false));
                timetableTimeSlotColumns.put("countdownTo", new Column(0, 1, "countdownTo", "INTEGER", null, true));
                final HashSet<Object> timetableTimeSlotForeignKeys = PurchasedItemRepository.putLastColumn(timetableTimeSlotColumns, "sortOrder", new Column(0, 1, "sortOrder", "INTEGER", null, true), 1);
                timetableTimeSlotForeignKeys.add(new ForeignKeyInfo("timetable", "CASCADE", "NO ACTION", Arrays.asList("timetableUuid"), Arrays.asList("uuid")));
                final HashSet<IndexInfo> timetableTimeSlotIndices = new HashSet<IndexInfo>(1);
                timetableTimeSlotIndices.add(new IndexInfo("timetableTimeSlotTimetableUuid", false, Arrays.asList("timetableUuid"), Arrays.asList("ASC")));
                final TableSchema timetableTimeSlotExpected = new TableSchema("timetable_time_slot", timetableTimeSlotColumns, timetableTimeSlotForeignKeys, timetableTimeSlotIndices);
                final TableSchema timetableTimeSlotFound = TableSchema.read(db, "timetable_time_slot");
                if (!timetableTimeSlotExpected.equals(timetableTimeSlotFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("timetable_time_slot(com.garnoro.close.model.TimetableTimeSlot).\n Expected:\n", timetableTimeSlotExpected, "\n Found:\n", timetableTimeSlotFound), false);
                }
                // The Close user table shares its name with SportId's but has a different shape,
                // five columns with nickname and phone fields; the two are in separate files, so
                // each branch checks only its own.
                final HashMap userColumns = new HashMap<Object, Column>(5);
                userColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                userColumns.put("nickname", new Column(0, 1, "nickname", "TEXT", null, true));
                userColumns.put("phoneNumberCountryCode", new Column(0, 1, "phoneNumberCountryCode", "TEXT", null, false));
                userColumns.put("phoneNumber", new Column(0, 1, "phoneNumber", "TEXT", null, false));
                final HashSet<Object> userForeignKeys = PurchasedItemRepository.putLastColumn(userColumns, "userProfileImageUpdatedAt", new Column(0, 1, "userProfileImageUpdatedAt", "INTEGER", null, false), 0);
                final HashSet<Object> userIndices = new HashSet<Object>(0);
                final TableSchema userExpected = new TableSchema("user", userColumns, userForeignKeys, userIndices);
                final TableSchema userFound = TableSchema.read(db, "user");
                if (!userExpected.equals(userFound)) {
                    return new ValidationResult(PurchasedItemRepository.concat("user(com.garnoro.close.model.User).\n Expected:\n", userExpected, "\n Found:\n", userFound), false);
                }
                // Reached only when all 30 Close tables matched.
                return new ValidationResult(null, true);
            }
        }
    }
}
