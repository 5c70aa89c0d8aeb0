/*
 * Builds the INSERT statements that Room runs for twenty-seven tables, using one adapter class
 * whose kind value picks both the SQL text and the binding code. Room's EntityInsertionAdapter
 * compiles the SQL returned by createQuery(), reuses that compiled statement while it is free, and
 * calls bind() for each entity before executing it. For that reason both methods branch on the
 * same kind and must agree column by column. Kinds 0 to 25 each map to their own table, and every
 * other value maps to chat_message_x_shop_product. Dates pass through DateConverter and the
 * imageKey of kinds 2 and 19 passes through UuidConverter before binding, booleans become 1 or 0,
 * and nullable fields that are null become SQL NULL.
 */
package app.data.query

import com.garnoro.close.persistence.CloseDatabase_Impl
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import converter.DateConverter
import entities.ChatMessage
import entities.ChatMessageXPurchasedItemCollection
import entities.ChatMessageXShopProduct
import entities.ChatMessageXTimetable
import entities.ChatStorageEntity
import entities.EventEntity
import entities.EventTypeTranslation
import entities.ImageMeta
import entities.Invitation
import entities.LocalChatState
import entities.PhotoFilter
import entities.PublicImageEntity
import entities.Publisher
import entities.PurchasedItem
import entities.PurchasedItemCollection
import entities.PurchasedItemProperty
import entities.QueueItem
import entities.ShopProductProperty
import entities.Survey
import entities.SurveyAnswer
import entities.SurveyQuestion
import entities.SurveyQuestionOption
import entities.Timetable
import entities.TimetableTimeSlot
import entities.User2
import identifiers.UuidConverter
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingStatus
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.TimingType

/**
 * Insert adapter shared by several tables; [kind] selects the table's SQL
 * and how an entity's fields are bound to the statement.
 */
class EntityInsertAdapter : EntityInsertionAdapter<Any> {
    /**
     * Selects the table for both createQuery() and bind(), so the SQL text and the field order always come from
     * the same branch. Values 0 to 25 each name one table. Any other value, negative ones
     * included, falls through to chat_message_x_shop_product in both methods.
     */
    @JvmField
    val kind: Int

    /**
     * Stores the kind and hands the database to Room's base class, which compiles the SQL from
     * createQuery() against it. Because kind is a val set only here, a compiled statement and
     * later bind() calls cannot drift onto different tables.
     */
    constructor(unused: Any?, database: CloseDatabase_Impl, kind: Int) : super(database) {
        // Assigning kind in the constructor, before any insert runs, guarantees that createQuery()
        // and bind() see the same value from the first statement on.
        this.kind = kind
    }

    /**
     * Accepts any RoomDatabase rather than CloseDatabase_Impl. Apart from that it is identical to
     * the constructor above: the caller chooses the table through kind.
     */
    constructor(database: androidx.room.RoomDatabase, kind: Int) : super(database) {
        this.kind = kind
    }

    /**
     * This constructor always fixes kind at 0, so an adapter built this way writes only Ranking
     * entities into the ranking table.
     */
    constructor(database: androidx.room.RoomDatabase, rankingDaos: RankingDaos?) : super(database) {
        // Kind 0 selects the ranking branch in both createQuery() and bind(). Any other
        // Ranking-based adapter has to pass 0 explicitly through the constructor that takes kind.
        this.kind = 0
    }

    /**
     * The number of placeholders in each string equals the highest position that the matching
     * bind() branch writes: 6 for ranking, 21 for purchased_item and 23 for chat_message. OR
     * REPLACE strings delete a stored row that clashes on a unique constraint and insert the new
     * one. OR ABORT strings, used only for kinds 15, 16, 17, 22 and 23, end the statement with a
     * constraint error instead.
     */
    override fun createQuery(): String {
        return when (kind) {
            // status and timingType are written as text holding the enum constant's name, not as a
            // number, so their columns contain values such as OFFICIAL or CHIPTIME.
            0 -> "INSERT OR REPLACE INTO `ranking` (`id`,`name`,`race_id`,`status`,`filterable`,`timingType`) VALUES (?,?,?,?,?,?)"
            // Six columns. id, name and subtitle are always bound with a value, while description,
            // btn_url and btn_text may be NULL.
            1 -> "INSERT OR REPLACE INTO `shortcuts` (`id`,`name`,`subtitle`,`description`,`btn_url`,`btn_text`) VALUES (?,?,?,?,?,?)"
            // Under OR REPLACE, a new row that clashes with a stored row's unique constraint
            // replaces the whole row, so updatedAt and every other column take the new values
            // together.
            2 -> "INSERT OR REPLACE INTO `image_meta` (`imageKey`,`width`,`height`,`format`,`imagePath`,`updatedAt`) VALUES (?,?,?,?,?,?)"
            // Twelve columns: nine color columns as text or NULL, then displayEndTimes and
            // displayDates as 0 or 1, and finally hideWidgetAt as a converted timestamp number.
            3 -> "INSERT OR REPLACE INTO `timetable` (`uuid`,`beginTimeColor`,`endTimeColor`,`nameColor`,`backgroundColor`,`separatorColor`,`arrowColor`,`countdownTimeColor`,`countdownNameColor`,`displayEndTimes`,`displayDates`,`hideWidgetAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            // Eight columns. beginTime and endTime hold converted timestamp numbers, countdownTo
            // holds 0 or 1, and sortOrder comes last.
            4 -> "INSERT OR REPLACE INTO `timetable_time_slot` (`uuid`,`timetableUuid`,`beginTime`,`endTime`,`name`,`description`,`countdownTo`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?)"
            // Two-column link row. Both values are bound as strings or NULL, with the message
            // first and the timetable second.
            5 -> "INSERT OR REPLACE INTO `chat_message_x_timetable` (`chatMessageUuid`,`timetableUuid`) VALUES (?,?)"
            // Five columns: four numeric ids, then a collection reference that may be NULL.
            6 -> "INSERT OR REPLACE INTO `invitation` (`id`,`chatId`,`showId`,`invitedByUserId`,`purchasedItemCollectionUuid`) VALUES (?,?,?,?,?)"
            // A single placeholder, so the matching bind() branch writes only position 1.
            7 -> "INSERT OR REPLACE INTO `purchased_item_collection` (`uuid`) VALUES (?)"
            // Twenty-one columns. price, tax and priceInclTax sit at 13, 14 and 15 and are bound
            // as integers, so adding a column before them shifts all three positions in bind().
            8 -> "INSERT OR REPLACE INTO `purchased_item` (`uuid`,`purchasedItemCollectionUuid`,`typeCode`,`templateCode`,`sortOrder`,`scanCode`,`humanReadableCode`,`numberOfImages`,`numberOfTicketImages`,`name`,`description`,`currency`,`price`,`tax`,`priceInclTax`,`infoUrl`,`infoButtonText`,`buyMoreUrl`,`buyMoreButtonText`,`receiver`,`receiverState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // The show table is filled from EventEntity values. Its 17 columns include three 0/1
            // flags, at positions 8, 12 and 16.
            9 -> "INSERT OR REPLACE INTO `show` (`id`,`publisherId`,`name`,`eventType`,`chatNickname`,`startDateTime`,`endDateTime`,`displayStartDateTime`,`venue`,`optInText`,`optOutText`,`useServerSms`,`smsInvitationMessage`,`chatMessageBackgroundColor`,`chatMessageTextColor`,`inviteFriendsEnabled`,`publicId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Same nine-column layout as shop_product_property (kind 25), except the second
            // column: purchasedItemUuid here, shopProductUuid there.
            10 -> "INSERT OR REPLACE INTO `purchased_item_property` (`uuid`,`purchasedItemUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value`) VALUES (?,?,?,?,?,?,?,?,?)"
            // Two-column link row binding a chat message reference and a purchased item collection
            // reference, in that order.
            11 -> "INSERT OR REPLACE INTO `chat_message_x_purchased_item_collection` (`chatMessageUuid`,`purchasedItemCollectionUuid`) VALUES (?,?)"
            // nullif(?, 0) returns NULL when the bound value is 0 and returns the value itself
            // otherwise. For example, 0 becomes NULL and 7 stays 7. Here it wraps the first
            // column.
            12 -> "INSERT OR REPLACE INTO `local_chat_state` (`localChatStateId`,`chatId`,`notDownloadedChatMessages`,`unreadChatMessages`,`unreadInfoMessages`,`lastOpenedTabIndex`,`chatPresenceState`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            // Twenty-three columns, the widest statement here. Timestamps go to messageTime at 6
            // and updatedAt at 22, and localStateFlags is last.
            13 -> "INSERT OR REPLACE INTO `chat_message` (`uuid`,`chatId`,`sticky`,`fromUserId`,`toUserId`,`messageTime`,`type`,`body`,`buttonText`,`url`,`openUrlInApp`,`width`,`height`,`origin`,`backgroundColor`,`textColor`,`carousel`,`carouselSortOrder`,`title`,`description`,`sortOrder`,`updatedAt`,`localStateFlags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Five columns. userProfileImageUpdatedAt is the only date and is stored as a
            // converted number.
            14 -> "INSERT OR REPLACE INTO `user` (`id`,`nickname`,`phoneNumberCountryCode`,`phoneNumber`,`userProfileImageUpdatedAt`) VALUES (?,?,?,?,?)"
            // In this table the nullif column is the last one, not the first, so bind() supplies the
            // generated id at position 8 while photoFilterId stays as given.
            15 -> "INSERT OR ABORT INTO `photo_filter` (`photoFilterId`,`showId`,`name`,`chatId`,`active`,`startDateTime`,`endDateTime`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))"
            // nullif guards the third column, id, so bind() must put value.id at position 3.
            // Because the statement uses OR ABORT, a clash on a unique constraint fails the insert
            // instead of replacing the stored queue entry.
            16 -> "INSERT OR ABORT INTO `queue_item` (`uuid`,`type`,`id`,`executeAt`,`createdAt`,`pickUpToken`,`status`,`chatId`,`message`,`userId`,`geofenceId`,`chatMessageUuid`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?)"
            // nullif wraps the first column, id. Under OR ABORT, a non-zero id that clashes with a
            // stored row's key fails the insert rather than overwriting the stored entry.
            17 -> "INSERT OR ABORT INTO `chat_storage` (`id`,`chatId`,`showId`,`type`,`name`,`value`) VALUES (nullif(?, 0),?,?,?,?,?)"
            // Sixteen columns. chatMessageUuid comes before id, so the numeric id is bound at
            // position 2, not 1.
            18 -> "INSERT OR REPLACE INTO `survey` (`chatMessageUuid`,`id`,`showId`,`hasHeaderImage`,`name`,`body`,`sendButtonText`,`cancelButtonText`,`editButtonText`,`recoverButtonText`,`thankYouMessage`,`showSubmitButton`,`canEdit`,`status`,`saveDate`,`sendDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Five columns. imageKey is text produced by UuidConverter, followed by url, the two
            // size numbers and format.
            19 -> "INSERT OR REPLACE INTO `public_image` (`imageKey`,`url`,`width`,`height`,`format`) VALUES (?,?,?,?,?)"
            // Ten columns. minimumValue, maximumValue and maximumLength are integers, while
            // valueInt and valueString may be NULL.
            20 -> "INSERT OR REPLACE INTO `survey_question` (`id`,`surveyId`,`name`,`description`,`questionType`,`minimumValue`,`maximumValue`,`maximumLength`,`valueInt`,`valueString`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            // Five columns. sortOrder is the last one and is always bound.
            21 -> "INSERT OR REPLACE INTO `survey_question_option` (`uuid`,`surveyQuestionId`,`value`,`name`,`sortOrder`) VALUES (?,?,?,?,?)"
            // nullif wraps the first column, id, and the statement uses OR ABORT, so answers are
            // inserted and never replace a stored row.
            22 -> "INSERT OR ABORT INTO `survey_answer` (`id`,`surveyQuestionId`,`chatId`,`valueInt`,`valueString`) VALUES (nullif(?, 0),?,?,?,?)"
            // nullif wraps the fourth column, id. Unlike photo_filter, the entity's own id is
            // passed, so a non-zero id is inserted as given.
            23 -> "INSERT OR ABORT INTO `event_type_translation` (`eventType`,`label`,`translation`,`id`) VALUES (?,?,?,nullif(?, 0))"
            // Four columns. The numeric id comes first, then uuid, name and privacyUrl, each of
            // which may be NULL.
            24 -> "INSERT OR REPLACE INTO `publisher` (`id`,`uuid`,`name`,`privacyUrl`) VALUES (?,?,?,?)"
            // Nine columns that mirror purchased_item_property: codes and sort orders as integers,
            // names and value as text or NULL.
            25 -> "INSERT OR REPLACE INTO `shop_product_property` (`uuid`,`shopProductUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value`) VALUES (?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `chat_message_x_shop_product` (`chatMessageUuid`,`shopProductUuid`) VALUES (?,?)"
        }
    }

    /**
     * Writes the entity's fields into the statement for the current kind. Each branch first casts
     * entity to that table's type, so an object of another type throws ClassCastException before
     * anything is written. Positions start at 1 and must follow the column list of the matching
     * string in createQuery() exactly. A shifted number does not fail; it puts the value into the
     * neighbouring column.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // Every branch writes every placeholder of its SQL, calling bindNull explicitly for null
        // fields, so each execution of the compiled statement receives values from the current
        // entity alone.
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if a caller passes a non-Ranking object
                // to an adapter of kind 0, and that happens before position 1 is written.
                val ranking = entity as Ranking
                statement.bindLong(1, ranking.id)
                statement.bindString(2, ranking.name)
                statement.bindLong(3, ranking.raceId)
                // This when has no else, so adding a constant to RankingStatus stops compilation
                // until a stored text is chosen for it here. Each stored text equals the
                // constant's name.
                statement.bindString(4, when (ranking.status) {
                    RankingStatus.OFFICIAL -> "OFFICIAL"
                    RankingStatus.UNOFFICIAL -> "UNOFFICIAL"
                })
                // Booleans become 1 for true and 0 for false. Every flag bound in this method uses
                // the same mapping.
                statement.bindLong(5, if (ranking.filterable) 1L else 0L)
                // Each timing type maps to its own name. For example, TimingType.GUNTIME is stored
                // as the text GUNTIME at position 6.
                statement.bindString(6, when (ranking.timingType) {
                    TimingType.CHIPTIME -> "CHIPTIME"
                    TimingType.RACETIME -> "RACETIME"
                    TimingType.GUNTIME -> "GUNTIME"
                })
            }
            1 -> {
                val shortcut = entity as Shortcut
                // id, name and subtitle are bound without a null check. Only the next three fields
                // can become NULL.
                statement.bindLong(1, shortcut.id)
                statement.bindString(2, shortcut.name)
                statement.bindString(3, shortcut.subtitle)
                val description = shortcut.description
                if (description == null) statement.bindNull(4) else statement.bindString(4, description)
                val btnUrl = shortcut.btnUrl
                if (btnUrl == null) statement.bindNull(5) else statement.bindString(5, btnUrl)
                val btnText = shortcut.btnText
                if (btnText == null) statement.bindNull(6) else statement.bindString(6, btnText)
            }
            2 -> {
                val value = entity as ImageMeta
                // The UUID key is first turned into text by UuidConverter.uuidToString. When that
                // result is null, position 1 is bound as NULL.
                val imageKey = UuidConverter.uuidToString(value.imageKey)
                if (imageKey == null) statement.bindNull(1) else statement.bindString(1, imageKey)
                // width and height are bound directly as longs at positions 2 and 3.
                statement.bindLong(2, value.width)
                statement.bindLong(3, value.height)
                val format = value.format
                if (format == null) statement.bindNull(4) else statement.bindString(4, format)
                val imagePath = value.imagePath
                if (imagePath == null) statement.bindNull(5) else statement.bindString(5, imagePath)
                // Dates are stored as the number from DateConverter.dateToTimestamp. Whenever that
                // result is null, the column is NULL rather than 0.
                val updatedAt = DateConverter.dateToTimestamp(value.updatedAt)
                if (updatedAt == null) statement.bindNull(6) else statement.bindLong(6, updatedAt)
            }
            3 -> {
                val value = entity as Timetable
                val uuid = value.uuid
                // The timetable's uuid goes first. The nine nullable color strings follow at
                // positions 2 through 9, each becoming NULL when absent.
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
                val beginTimeColor = value.beginTimeColor
                if (beginTimeColor == null) statement.bindNull(2) else statement.bindString(2, beginTimeColor)
                val endTimeColor = value.endTimeColor
                if (endTimeColor == null) statement.bindNull(3) else statement.bindString(3, endTimeColor)
                val nameColor = value.nameColor
                if (nameColor == null) statement.bindNull(4) else statement.bindString(4, nameColor)
                val backgroundColor = value.backgroundColor
                if (backgroundColor == null) statement.bindNull(5) else statement.bindString(5, backgroundColor)
                val separatorColor = value.separatorColor
                if (separatorColor == null) statement.bindNull(6) else statement.bindString(6, separatorColor)
                val arrowColor = value.arrowColor
                if (arrowColor == null) statement.bindNull(7) else statement.bindString(7, arrowColor)
                val countdownTimeColor = value.countdownTimeColor
                if (countdownTimeColor == null) statement.bindNull(8) else statement.bindString(8, countdownTimeColor)
                val countdownNameColor = value.countdownNameColor
                if (countdownNameColor == null) statement.bindNull(9) else statement.bindString(9, countdownNameColor)
                // displayEndTimes at 10 and displayDates at 11 are stored as 0 or 1. hideWidgetAt
                // at 12 is the last of the twelve placeholders.
                statement.bindLong(10, if (value.displayEndTimes) 1L else 0L)
                statement.bindLong(11, if (value.displayDates) 1L else 0L)
                val hideWidgetAt = DateConverter.dateToTimestamp(value.hideWidgetAt)
                if (hideWidgetAt == null) statement.bindNull(12) else statement.bindLong(12, hideWidgetAt)
            }
            4 -> {
                val value = entity as TimetableTimeSlot
                val uuid = value.uuid
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
                val timetableUuid = value.timetableUuid
                if (timetableUuid == null) statement.bindNull(2) else statement.bindString(2, timetableUuid)
                // beginTime and endTime go through DateConverter, and a null result binds NULL, so
                // a slot without an end keeps NULL in column 4.
                val beginTime = DateConverter.dateToTimestamp(value.beginTime)
                if (beginTime == null) statement.bindNull(3) else statement.bindLong(3, beginTime)
                val endTime = DateConverter.dateToTimestamp(value.endTime)
                if (endTime == null) statement.bindNull(4) else statement.bindLong(4, endTime)
                val name = value.name
                if (name == null) statement.bindNull(5) else statement.bindString(5, name)
                val description = value.description
                if (description == null) statement.bindNull(6) else statement.bindString(6, description)
                // countdownTo is stored as 0 or 1, and sortOrder at position 8 is always bound.
                statement.bindLong(7, if (value.countdownTo) 1L else 0L)
                statement.bindLong(8, value.sortOrder)
            }
            5 -> {
                val value = entity as ChatMessageXTimetable
                val chatMessageUuid = value.chatMessageUuid
                // Link rows take two strings. The message reference goes to 1 and the timetable
                // reference to 2, matching the kind 5 SQL.
                if (chatMessageUuid == null) statement.bindNull(1) else statement.bindString(1, chatMessageUuid)
                val timetableUuid = value.timetableUuid
                if (timetableUuid == null) statement.bindNull(2) else statement.bindString(2, timetableUuid)
            }
            6 -> {
                val value = entity as Invitation
                // The four numeric ids at positions 1 to 4 are always bound. Only the collection
                // reference at 5 may be NULL.
                statement.bindLong(1, value.id)
                statement.bindLong(2, value.chatId)
                statement.bindLong(3, value.showId)
                statement.bindLong(4, value.invitedByUserId)
                val purchasedItemCollectionUuid = value.purchasedItemCollectionUuid
                if (purchasedItemCollectionUuid == null) statement.bindNull(5) else statement.bindString(5, purchasedItemCollectionUuid)
            }
            7 -> {
                // The collection has one field, so the cast and the read share one expression and
                // only position 1 is written.
                val uuid = (entity as PurchasedItemCollection).uuid
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
            }
            8 -> {
                val value = entity as PurchasedItem
                val uuid = value.uuid
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
                val purchasedItemCollectionUuid = value.purchasedItemCollectionUuid
                if (purchasedItemCollectionUuid == null) statement.bindNull(2) else statement.bindString(2, purchasedItemCollectionUuid)
                // typeCode, templateCode and sortOrder at positions 3 to 5 are bound directly as
                // longs.
                statement.bindLong(3, value.typeCode)
                statement.bindLong(4, value.templateCode)
                statement.bindLong(5, value.sortOrder)
                val scanCode = value.scanCode
                if (scanCode == null) statement.bindNull(6) else statement.bindString(6, scanCode)
                val humanReadableCode = value.humanReadableCode
                if (humanReadableCode == null) statement.bindNull(7) else statement.bindString(7, humanReadableCode)
                // The two image counts at positions 8 and 9 are always bound.
                statement.bindLong(8, value.numberOfImages)
                statement.bindLong(9, value.numberOfTicketImages)
                val name = value.name
                if (name == null) statement.bindNull(10) else statement.bindString(10, name)
                val description = value.description
                if (description == null) statement.bindNull(11) else statement.bindString(11, description)
                val currency = value.currency
                if (currency == null) statement.bindNull(12) else statement.bindString(12, currency)
                val price = value.price
                // Each price field is written with bindLong after toLong(). A null price becomes
                // NULL rather than 0, so a missing value stays distinct from a price of 0.
                if (price == null) statement.bindNull(13) else statement.bindLong(13, price.toLong())
                val tax = value.tax
                if (tax == null) statement.bindNull(14) else statement.bindLong(14, tax.toLong())
                val priceInclTax = value.priceInclTax
                if (priceInclTax == null) statement.bindNull(15) else statement.bindLong(15, priceInclTax.toLong())
                val infoUrl = value.infoUrl
                if (infoUrl == null) statement.bindNull(16) else statement.bindString(16, infoUrl)
                val infoButtonText = value.infoButtonText
                if (infoButtonText == null) statement.bindNull(17) else statement.bindString(17, infoButtonText)
                val buyMoreUrl = value.buyMoreUrl
                if (buyMoreUrl == null) statement.bindNull(18) else statement.bindString(18, buyMoreUrl)
                val buyMoreButtonText = value.buyMoreButtonText
                if (buyMoreButtonText == null) statement.bindNull(19) else statement.bindString(19, buyMoreButtonText)
                // receiver and receiverState fill positions 20 and 21, the last two of the
                // twenty-one placeholders.
                val receiver = value.receiver
                if (receiver == null) statement.bindNull(20) else statement.bindString(20, receiver)
                val receiverState = value.receiverState
                if (receiverState == null) statement.bindNull(21) else statement.bindString(21, receiverState)
            }
            9 -> {
                // EventEntity values are written into the show table, and these positions follow
                // that table's 17 columns in createQuery().
                val value = entity as EventEntity
                statement.bindLong(1, value.id)
                statement.bindLong(2, value.publisherId)
                val name = value.name
                if (name == null) statement.bindNull(3) else statement.bindString(3, name)
                val eventType = value.eventType
                if (eventType == null) statement.bindNull(4) else statement.bindString(4, eventType)
                val chatNickname = value.chatNickname
                if (chatNickname == null) statement.bindNull(5) else statement.bindString(5, chatNickname)
                // Start and end go through DateConverter to positions 6 and 7.
                // displayStartDateTime at 8 is a 0/1 flag, not a date.
                val startDateTime = DateConverter.dateToTimestamp(value.startDateTime)
                if (startDateTime == null) statement.bindNull(6) else statement.bindLong(6, startDateTime)
                val endDateTime = DateConverter.dateToTimestamp(value.endDateTime)
                if (endDateTime == null) statement.bindNull(7) else statement.bindLong(7, endDateTime)
                statement.bindLong(8, if (value.displayStartDateTime) 1L else 0L)
                val venue = value.venue
                if (venue == null) statement.bindNull(9) else statement.bindString(9, venue)
                val optInText = value.optInText
                if (optInText == null) statement.bindNull(10) else statement.bindString(10, optInText)
                val optOutText = value.optOutText
                if (optOutText == null) statement.bindNull(11) else statement.bindString(11, optOutText)
                // useServerSms at 12 and inviteFriendsEnabled at 16 are 0/1 flags placed between
                // text columns, so they must not be moved in the sequence.
                statement.bindLong(12, if (value.useServerSms) 1L else 0L)
                val smsInvitationMessage = value.smsInvitationMessage
                if (smsInvitationMessage == null) statement.bindNull(13) else statement.bindString(13, smsInvitationMessage)
                val chatMessageBackgroundColor = value.chatMessageBackgroundColor
                if (chatMessageBackgroundColor == null) statement.bindNull(14) else statement.bindString(14, chatMessageBackgroundColor)
                val chatMessageTextColor = value.chatMessageTextColor
                if (chatMessageTextColor == null) statement.bindNull(15) else statement.bindString(15, chatMessageTextColor)
                statement.bindLong(16, if (value.inviteFriendsEnabled) 1L else 0L)
                val publicId = value.publicId
                if (publicId == null) statement.bindNull(17) else statement.bindString(17, publicId)
            }
            10 -> {
                val value = entity as PurchasedItemProperty
                val uuid = value.uuid
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
                val purchasedItemUuid = value.purchasedItemUuid
                if (purchasedItemUuid == null) statement.bindNull(2) else statement.bindString(2, purchasedItemUuid)
                // groupCode and groupSortOrder at 3 and 4, and keyCode and keySortOrder at 6 and
                // 7, are always bound as longs. The names between them may be NULL.
                statement.bindLong(3, value.groupCode)
                statement.bindLong(4, value.groupSortOrder)
                val groupName = value.groupName
                if (groupName == null) statement.bindNull(5) else statement.bindString(5, groupName)
                statement.bindLong(6, value.keyCode)
                statement.bindLong(7, value.keySortOrder)
                val keyName = value.keyName
                if (keyName == null) statement.bindNull(8) else statement.bindString(8, keyName)
                // The entity's value field is copied into a local named propertyValue and bound at
                // position 9, the last column.
                val propertyValue = value.value
                if (propertyValue == null) statement.bindNull(9) else statement.bindString(9, propertyValue)
            }
            11 -> {
                val value = entity as ChatMessageXPurchasedItemCollection
                val chatMessageUuid = value.chatMessageUuid
                // Same two-string link pattern as kind 5, with the collection reference at
                // position 2.
                if (chatMessageUuid == null) statement.bindNull(1) else statement.bindString(1, chatMessageUuid)
                val purchasedItemCollectionUuid = value.purchasedItemCollectionUuid
                if (purchasedItemCollectionUuid == null) statement.bindNull(2) else statement.bindString(2, purchasedItemCollectionUuid)
            }
            12 -> {
                val value = entity as LocalChatState
                // This value goes through nullif in createQuery(), so 0 asks SQLite for a new id and any
                // other value replaces the row with that id.
                statement.bindLong(1, value.localChatStateId)
                // chatId and the three message counters at positions 2 to 5 are always bound as
                // longs.
                statement.bindLong(2, value.chatId)
                statement.bindLong(3, value.notDownloadedChatMessages)
                statement.bindLong(4, value.unreadChatMessages)
                statement.bindLong(5, value.unreadInfoMessages)
                // The tab is stored by its index property, not by name or ordinal, so a tab whose
                // index is 2 is stored as 2. A null tab stores NULL.
                val tabIndex: enums.TabIndex? = value.lastOpenedTabIndex
                val index: Int? = if (tabIndex != null) tabIndex.index else null
                if (index == null) statement.bindNull(6) else statement.bindLong(6, index.toLong())
                val presenceState: enums.ChatPresenceState? = value.chatPresenceState
                // Presence is stored as the enum's toString() text, so changing that text changes
                // what is written at position 7.
                val presenceText: String? = if (presenceState != null) presenceState.toString() else null
                if (presenceText == null) statement.bindNull(7) else statement.bindString(7, presenceText)
            }
            13 -> {
                val value = entity as ChatMessage
                val uuid = value.uuid
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
                // chatId, sticky as 0/1, fromUserId and toUserId fill positions 2 to 5 without
                // null checks.
                statement.bindLong(2, value.chatId)
                statement.bindLong(3, if (value.sticky) 1L else 0L)
                statement.bindLong(4, value.fromUserId)
                statement.bindLong(5, value.toUserId)
                val messageTime = DateConverter.dateToTimestamp(value.messageTime)
                if (messageTime == null) statement.bindNull(6) else statement.bindLong(6, messageTime)
                val type = value.type
                if (type == null) statement.bindNull(7) else statement.bindString(7, type)
                val body = value.body
                if (body == null) statement.bindNull(8) else statement.bindString(8, body)
                val buttonText = value.buttonText
                if (buttonText == null) statement.bindNull(9) else statement.bindString(9, buttonText)
                val url = value.url
                if (url == null) statement.bindNull(10) else statement.bindString(10, url)
                statement.bindLong(11, if (value.openUrlInApp) 1L else 0L)
                // width and height at 12 and 13 are always bound as longs, even for messages whose
                // type may carry no image.
                statement.bindLong(12, value.width)
                statement.bindLong(13, value.height)
                val origin: enums.ChatMessageType? = value.origin
                // origin is stored as its toString() text at position 14, or NULL when absent.
                val originText: String? = origin?.toString()
                if (originText == null) statement.bindNull(14) else statement.bindString(14, originText)
                val backgroundColor = value.backgroundColor
                if (backgroundColor == null) statement.bindNull(15) else statement.bindString(15, backgroundColor)
                val textColor = value.textColor
                if (textColor == null) statement.bindNull(16) else statement.bindString(16, textColor)
                val carousel = value.carousel
                if (carousel == null) statement.bindNull(17) else statement.bindString(17, carousel)
                val carouselSortOrder = value.carouselSortOrder
                // carouselSortOrder is nullable and widened with toLong(). A null value binds NULL
                // at 18, unlike sortOrder at 21, which is always written.
                if (carouselSortOrder == null) statement.bindNull(18) else statement.bindLong(18, carouselSortOrder.toLong())
                val title = value.title
                if (title == null) statement.bindNull(19) else statement.bindString(19, title)
                val description = value.description
                if (description == null) statement.bindNull(20) else statement.bindString(20, description)
                statement.bindLong(21, value.sortOrder)
                val updatedAt = DateConverter.dateToTimestamp(value.updatedAt)
                if (updatedAt == null) statement.bindNull(22) else statement.bindLong(22, updatedAt)
                // localStateFlags fills position 23, the last placeholder of the chat_message
                // statement.
                statement.bindLong(23, value.localStateFlags)
            }
            14 -> {
                val user = entity as User2
                // The user id at position 1 is always bound. The nickname and both phone parts may
                // be NULL.
                statement.bindLong(1, user.id)
                val nickname = user.nickname
                if (nickname == null) statement.bindNull(2) else statement.bindString(2, nickname)
                val phoneNumberCountryCode = user.phoneNumberCountryCode
                if (phoneNumberCountryCode == null) statement.bindNull(3) else statement.bindString(3, phoneNumberCountryCode)
                val phoneNumber = user.phoneNumber
                if (phoneNumber == null) statement.bindNull(4) else statement.bindString(4, phoneNumber)
                // The profile image timestamp goes through DateConverter to position 5, the last
                // column.
                val profileImageUpdatedAt = DateConverter.dateToTimestamp(user.userProfileImageUpdatedAt)
                if (profileImageUpdatedAt == null) statement.bindNull(5) else statement.bindLong(5, profileImageUpdatedAt)
            }
            15 -> {
                val photoFilter = entity as PhotoFilter
                // photoFilterId is bound at position 1 as given, without nullif, so a 0 here is
                // stored as 0 and is not replaced by a generated value.
                statement.bindLong(1, photoFilter.photoFilterId)
                statement.bindLong(2, photoFilter.showId)
                val name = photoFilter.name
                if (name == null) statement.bindNull(3) else statement.bindString(3, name)
                statement.bindLong(4, photoFilter.chatId)
                // active is stored as 0 or 1, and the two dates at 6 and 7 go through
                // DateConverter.
                statement.bindLong(5, if (photoFilter.active) 1L else 0L)
                val startDateTime = DateConverter.dateToTimestamp(photoFilter.startDateTime)
                if (startDateTime == null) statement.bindNull(6) else statement.bindLong(6, startDateTime)
                val endDateTime = DateConverter.dateToTimestamp(photoFilter.endDateTime)
                if (endDateTime == null) statement.bindNull(7) else statement.bindLong(7, endDateTime)
                // The id column is auto-generated: nullif turns this 0 into NULL.
                statement.bindLong(8, 0L)
            }
            16 -> {
                val value = entity as QueueItem
                val uuid = value.uuid
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
                // type is already a String?, so the safe-call toString() yields the same text or
                // null, and null binds NULL at position 2.
                val type: String? = value.type
                val typeText: String? = type?.toString()
                if (typeText == null) statement.bindNull(2) else statement.bindString(2, typeText)
                // value.id goes to position 3, where the kind 16 SQL applies nullif. An id of 0 is
                // therefore stored as NULL.
                statement.bindLong(3, value.id)
                val executeAt = DateConverter.dateToTimestamp(value.executeAt)
                if (executeAt == null) statement.bindNull(4) else statement.bindLong(4, executeAt)
                val createdAt = DateConverter.dateToTimestamp(value.createdAt)
                if (createdAt == null) statement.bindNull(5) else statement.bindLong(5, createdAt)
                val pickUpToken = value.pickUpToken
                if (pickUpToken == null) statement.bindNull(6) else statement.bindString(6, pickUpToken)
                // status is stored as its toString() text at position 7.
                val status: enums.QueueItemStatus? = value.status
                val statusText: String? = status?.toString()
                if (statusText == null) statement.bindNull(7) else statement.bindString(7, statusText)
                val chatId = value.chatId
                // chatId, userId and geofenceId are nullable numbers. Each binds NULL when absent
                // rather than 0.
                if (chatId == null) statement.bindNull(8) else statement.bindLong(8, chatId)
                val message = value.message
                if (message == null) statement.bindNull(9) else statement.bindString(9, message)
                val userId = value.userId
                if (userId == null) statement.bindNull(10) else statement.bindLong(10, userId)
                val geofenceId = value.geofenceId
                if (geofenceId == null) statement.bindNull(11) else statement.bindLong(11, geofenceId)
                val chatMessageUuid = value.chatMessageUuid
                if (chatMessageUuid == null) statement.bindNull(12) else statement.bindString(12, chatMessageUuid)
            }
            17 -> {
                val value = entity as ChatStorageEntity
                // This id goes through nullif in createQuery(), so 0 means a new id is generated.
                statement.bindLong(1, value.id)
                // chatId and showId at positions 2 and 3 are always bound.
                statement.bindLong(2, value.chatId)
                statement.bindLong(3, value.showId)
                val type: storage.StorageType? = value.type
                val typeText: String? = type?.toString()
                // type is written as its toString() text at position 4. name and the stored value
                // follow at 5 and 6.
                if (typeText == null) statement.bindNull(4) else statement.bindString(4, typeText)
                val name = value.name
                if (name == null) statement.bindNull(5) else statement.bindString(5, name)
                val storedValue = value.value
                if (storedValue == null) statement.bindNull(6) else statement.bindString(6, storedValue)
            }
            18 -> {
                val value = entity as Survey
                val chatMessageUuid = value.chatMessageUuid
                if (chatMessageUuid == null) statement.bindNull(1) else statement.bindString(1, chatMessageUuid)
                // id goes to position 2 because chatMessageUuid occupies position 1 in the survey
                // column list.
                statement.bindLong(2, value.id)
                statement.bindLong(3, value.showId)
                statement.bindLong(4, if (value.hasHeaderImage) 1L else 0L)
                val name = value.name
                if (name == null) statement.bindNull(5) else statement.bindString(5, name)
                val body = value.body
                if (body == null) statement.bindNull(6) else statement.bindString(6, body)
                val sendButtonText = value.sendButtonText
                if (sendButtonText == null) statement.bindNull(7) else statement.bindString(7, sendButtonText)
                val cancelButtonText = value.cancelButtonText
                if (cancelButtonText == null) statement.bindNull(8) else statement.bindString(8, cancelButtonText)
                val editButtonText = value.editButtonText
                if (editButtonText == null) statement.bindNull(9) else statement.bindString(9, editButtonText)
                val recoverButtonText = value.recoverButtonText
                if (recoverButtonText == null) statement.bindNull(10) else statement.bindString(10, recoverButtonText)
                val thankYouMessage = value.thankYouMessage
                if (thankYouMessage == null) statement.bindNull(11) else statement.bindString(11, thankYouMessage)
                // showSubmitButton at 12 and canEdit at 13 are 0/1 flags.
                statement.bindLong(12, if (value.showSubmitButton) 1L else 0L)
                statement.bindLong(13, if (value.canEdit) 1L else 0L)
                // status is stored as toString() text at 14, followed by saveDate and sendDate as
                // converted timestamps at 15 and 16.
                val status: enums.SurveyStatus? = value.status
                val statusText: String? = status?.toString()
                if (statusText == null) statement.bindNull(14) else statement.bindString(14, statusText)
                val saveDate = DateConverter.dateToTimestamp(value.saveDate)
                if (saveDate == null) statement.bindNull(15) else statement.bindLong(15, saveDate)
                val sendDate = DateConverter.dateToTimestamp(value.sendDate)
                if (sendDate == null) statement.bindNull(16) else statement.bindLong(16, sendDate)
            }
            19 -> {
                val value = entity as PublicImageEntity
                // Same UUID-to-text step as kind 2. A null result binds NULL for the imageKey
                // column.
                val imageKey: String? = UuidConverter.uuidToString(value.imageKey)
                if (imageKey == null) statement.bindNull(1) else statement.bindString(1, imageKey)
                val url = value.url
                if (url == null) statement.bindNull(2) else statement.bindString(2, url)
                // width and height at positions 3 and 4 are always bound.
                statement.bindLong(3, value.width)
                statement.bindLong(4, value.height)
                val format = value.format
                if (format == null) statement.bindNull(5) else statement.bindString(5, format)
            }
            20 -> {
                val value = entity as SurveyQuestion
                // id and surveyId are the first two columns and are always bound.
                statement.bindLong(1, value.id)
                statement.bindLong(2, value.surveyId)
                val name = value.name
                if (name == null) statement.bindNull(3) else statement.bindString(3, name)
                val description = value.description
                if (description == null) statement.bindNull(4) else statement.bindString(4, description)
                val questionType = value.questionType
                if (questionType == null) statement.bindNull(5) else statement.bindString(5, questionType)
                // minimumValue, maximumValue and maximumLength are widened with toLong() and bound
                // at 6, 7 and 8. None of them can be NULL here.
                statement.bindLong(6, value.minimumValue.toLong())
                statement.bindLong(7, value.maximumValue.toLong())
                statement.bindLong(8, value.maximumLength.toLong())
                // valueInt and valueString are both optional. Each binds NULL independently, so a
                // question may store either one or neither.
                val valueInt = value.valueInt
                if (valueInt == null) statement.bindNull(9) else statement.bindLong(9, valueInt.toLong())
                val valueString = value.valueString
                if (valueString == null) statement.bindNull(10) else statement.bindString(10, valueString)
            }
            21 -> {
                val value = entity as SurveyQuestionOption
                val uuid = value.uuid
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
                // surveyQuestionId at position 2 is always bound. The option's value and name may
                // be NULL.
                statement.bindLong(2, value.surveyQuestionId)
                val optionValue = value.value
                if (optionValue == null) statement.bindNull(3) else statement.bindString(3, optionValue)
                val name = value.name
                if (name == null) statement.bindNull(4) else statement.bindString(4, name)
                // sortOrder is widened with toLong() and bound at position 5, the last column.
                statement.bindLong(5, value.sortOrder.toLong())
            }
            22 -> {
                val value = entity as SurveyAnswer
                // value.id goes to position 1 through nullif, so 0 yields a generated id, while a
                // non-zero id that clashes with a stored row's key fails under OR ABORT.
                statement.bindLong(1, value.id)
                statement.bindLong(2, value.surveyQuestionId)
                statement.bindLong(3, value.chatId)
                val valueInt = value.valueInt
                // valueInt is widened with toLong() when present. Otherwise position 4 is NULL.
                if (valueInt == null) statement.bindNull(4) else statement.bindLong(4, valueInt.toLong())
                val valueString = value.valueString
                if (valueString == null) statement.bindNull(5) else statement.bindString(5, valueString)
            }
            23 -> {
                val value = entity as EventTypeTranslation
                val eventType = value.eventType
                // eventType, label and translation are bound as text or NULL at positions 1 to 3.
                if (eventType == null) statement.bindNull(1) else statement.bindString(1, eventType)
                val label = value.label
                if (label == null) statement.bindNull(2) else statement.bindString(2, label)
                val translation = value.translation
                if (translation == null) statement.bindNull(3) else statement.bindString(3, translation)
                // value.id goes to position 4, the column wrapped in nullif by the kind 23 SQL. An
                // id of 0 therefore becomes NULL there.
                statement.bindLong(4, value.id)
            }
            24 -> {
                val value = entity as Publisher
                // The publisher's numeric id is always bound at 1. uuid, name and privacyUrl may
                // be NULL.
                statement.bindLong(1, value.id)
                val uuid = value.uuid
                if (uuid == null) statement.bindNull(2) else statement.bindString(2, uuid)
                val name = value.name
                if (name == null) statement.bindNull(3) else statement.bindString(3, name)
                val privacyUrl = value.privacyUrl
                if (privacyUrl == null) statement.bindNull(4) else statement.bindString(4, privacyUrl)
            }
            25 -> {
                val value = entity as ShopProductProperty
                // Same nine positions as the purchased_item_property branch, with shopProductUuid
                // at position 2.
                val uuid = value.uuid
                if (uuid == null) statement.bindNull(1) else statement.bindString(1, uuid)
                val shopProductUuid = value.shopProductUuid
                if (shopProductUuid == null) statement.bindNull(2) else statement.bindString(2, shopProductUuid)
                statement.bindLong(3, value.groupCode)
                statement.bindLong(4, value.groupSortOrder)
                val groupName = value.groupName
                if (groupName == null) statement.bindNull(5) else statement.bindString(5, groupName)
                statement.bindLong(6, value.keyCode)
                statement.bindLong(7, value.keySortOrder)
                val keyName = value.keyName
                if (keyName == null) statement.bindNull(8) else statement.bindString(8, keyName)
                // value is copied into propertyValue and bound at position 9, the last column.
                val propertyValue = value.value
                if (propertyValue == null) statement.bindNull(9) else statement.bindString(9, propertyValue)
            }
            else -> {
                // This branch is reached for every kind outside 0 to 25, matching the else in createQuery().
                val value = entity as ChatMessageXShopProduct
                // Writes the message reference at 1 and the product reference at 2, matching the
                // two placeholders of the fallback SQL.
                val chatMessageUuid = value.chatMessageUuid
                if (chatMessageUuid == null) statement.bindNull(1) else statement.bindString(1, chatMessageUuid)
                val shopProductUuid = value.shopProductUuid
                if (shopProductUuid == null) statement.bindNull(2) else statement.bindString(2, shopProductUuid)
            }
        }
    }
}
