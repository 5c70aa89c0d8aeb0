/*
 * Supplies Room's EntityDeletionOrUpdateAdapter with one SQL text and one binder for each integer
 * kind, covering deletes by a single or composite key and full-row UPDATE OR ABORT statements.
 * Room compiles the text from createQuery into a statement it can reuse, and for each entity it is
 * given it calls bind to fill the ? placeholders before executing. createQuery and bind must
 * therefore agree on the kind and on the placeholder order. Update texts set every column and then
 * repeat the key in the last placeholder for the WHERE clause, so bind writes the key twice;
 * nullable values become NULL, booleans 1 or 0, and dates go through DateConverter.
 */
package app.data.query

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.garnoro.close.persistence.CloseDatabase_Impl
import converter.DateConverter
import entities.Chat
import entities.ChatMessage
import entities.ChatMessageXPurchasedItemCollection as ChatMessagePurchasedItemCollectionCrossRef
import entities.ChatMessageXShopProduct as ChatMessageShopProductCrossRef
import entities.ChatMessageXTimetable as ChatMessageTimetableCrossRef
import entities.EventEntity
import entities.ImageMeta
import entities.Invitation
import entities.PhotoFilter
import entities.PurchasedItem
import entities.PurchasedItemCollection
import entities.PurchasedItemProperty
import entities.ShopProduct
import entities.ShopProductProperty
import entities.SurveyQuestion
import entities.SurveyQuestionOption
import entities.Timetable
import entities.TimetableTimeSlot
import entities.User2 as User
import identifiers.UuidConverter

/**
 * Update and delete statements for the Room entities; [kind] selects the table and the statement.
 */
class EntityUpdateStatements(database: RoomDatabase, @JvmField val kind: Int) :
    EntityDeletionOrUpdateAdapter<Any>(database) {

    /**
     * Secondary constructor taking the generated database implementation; it passes the database
     * and kind to the primary constructor, so both the statement text and the binder depend on
     * kind alone.
     */
    constructor(dao: Any?, database: CloseDatabase_Impl, kind: Int) : this(database, kind)

    /**
     * The text depends only on kind, which is fixed for the object's lifetime, so one compiled
     * statement serves every entity bound through this adapter. Any kind outside 0 to 28,
     * including negative values, falls to the else branch and gets the purchased_item_collection
     * update.
     */
    override fun createQuery(): String = when (kind) {
        // Sets 25 columns and then has one placeholder for the WHERE id, 26 placeholders in all.
        0 -> "UPDATE OR ABORT `event` SET `id` = ?,`name` = ?,`image_url` = ?,`logo_url` = ?,`timeline_welcome_image_url` = ?,`timeline_welcome_title` = ?,`timeline_welcome_text` = ?,`tracking_image_url` = ?,`live_tracking_title` = ?,`live_tracking_text` = ?,`date_from` = ?,`color_primary` = ?,`color_secondary` = ?,`city` = ?,`country` = ?,`latitude` = ?,`longitude` = ?,`description` = ?,`all_sports` = ?,`state` = ?,`is_favorite` = ?,`privacy_policy_url` = ?,`terms_conditions_url` = ?,`selfie_overlay_type` = ?,`features` = ? WHERE `id` = ?"
        // Single-key deletes such as this one have one placeholder, which bind fills with the
        // row's key; a NULL key compares as unknown in SQL, so such a delete removes no row.
        1 -> "DELETE FROM `shop_product` WHERE `uuid` = ?"
        2 -> "DELETE FROM `image_meta` WHERE `imageKey` = ?"
        3 -> "DELETE FROM `shop_product_property` WHERE `uuid` = ?"
        // Six SET placeholders, then placeholder 7 for the WHERE key. Because SET and WHERE
        // receive the same key value, imageKey is rewritten with its current value, and the update
        // never moves a row to a new key. UPDATE OR ABORT stops this statement and undoes its
        // changes on a constraint violation.
        4 -> "UPDATE OR ABORT `image_meta` SET `imageKey` = ?,`width` = ?,`height` = ?,`format` = ?,`imagePath` = ?,`updatedAt` = ? WHERE `imageKey` = ?"
        // Sets 21 columns, so the WHERE uuid is placeholder 22.
        5 -> "UPDATE OR ABORT `purchased_item` SET `uuid` = ?,`purchasedItemCollectionUuid` = ?,`typeCode` = ?,`templateCode` = ?,`sortOrder` = ?,`scanCode` = ?,`humanReadableCode` = ?,`numberOfImages` = ?,`numberOfTicketImages` = ?,`name` = ?,`description` = ?,`currency` = ?,`price` = ?,`tax` = ?,`priceInclTax` = ?,`infoUrl` = ?,`infoButtonText` = ?,`buyMoreUrl` = ?,`buyMoreButtonText` = ?,`receiver` = ?,`receiverState` = ? WHERE `uuid` = ?"
        // A composite-key delete: a row goes only when both chatMessageUuid and shopProductUuid
        // match the two bound values.
        6 -> "DELETE FROM `chat_message_x_shop_product` WHERE `chatMessageUuid` = ? AND `shopProductUuid` = ?"
        7 -> "UPDATE OR ABORT `purchased_item_property` SET `uuid` = ?,`purchasedItemUuid` = ?,`groupCode` = ?,`groupSortOrder` = ?,`groupName` = ?,`keyCode` = ?,`keySortOrder` = ?,`keyName` = ?,`value` = ? WHERE `uuid` = ?"
        8 -> "UPDATE OR ABORT `shop_product_property` SET `uuid` = ?,`shopProductUuid` = ?,`groupCode` = ?,`groupSortOrder` = ?,`groupName` = ?,`keyCode` = ?,`keySortOrder` = ?,`keyName` = ?,`value` = ? WHERE `uuid` = ?"
        9 -> "DELETE FROM `timetable` WHERE `uuid` = ?"
        10 -> "DELETE FROM `timetable_time_slot` WHERE `uuid` = ?"
        11 -> "DELETE FROM `invitation` WHERE `id` = ?"
        // A composite-key delete on chatMessageUuid plus timetableUuid; bind fills placeholders 1
        // and 2 in that order.
        12 -> "DELETE FROM `chat_message_x_timetable` WHERE `chatMessageUuid` = ? AND `timetableUuid` = ?"
        13 -> "DELETE FROM `chat` WHERE `id` = ?"
        // Five SET columns, so the WHERE id is placeholder 6.
        14 -> "UPDATE OR ABORT `invitation` SET `id` = ?,`chatId` = ?,`showId` = ?,`invitedByUserId` = ?,`purchasedItemCollectionUuid` = ? WHERE `id` = ?"
        15 -> "UPDATE OR ABORT `timetable` SET `uuid` = ?,`beginTimeColor` = ?,`endTimeColor` = ?,`nameColor` = ?,`backgroundColor` = ?,`separatorColor` = ?,`arrowColor` = ?,`countdownTimeColor` = ?,`countdownNameColor` = ?,`displayEndTimes` = ?,`displayDates` = ?,`hideWidgetAt` = ? WHERE `uuid` = ?"
        // Deletes a row of the show table; bind fills the key from an EventEntity id for this
        // kind.
        16 -> "DELETE FROM `show` WHERE `id` = ?"
        17 -> "UPDATE OR ABORT `timetable_time_slot` SET `uuid` = ?,`timetableUuid` = ?,`beginTime` = ?,`endTime` = ?,`name` = ?,`description` = ?,`countdownTo` = ?,`sortOrder` = ? WHERE `uuid` = ?"
        // Sets 17 columns of the show table from an EventEntity, with the WHERE id as placeholder
        // 18.
        18 -> "UPDATE OR ABORT `show` SET `id` = ?,`publisherId` = ?,`name` = ?,`eventType` = ?,`chatNickname` = ?,`startDateTime` = ?,`endDateTime` = ?,`displayStartDateTime` = ?,`venue` = ?,`optInText` = ?,`optOutText` = ?,`useServerSms` = ?,`smsInvitationMessage` = ?,`chatMessageBackgroundColor` = ?,`chatMessageTextColor` = ?,`inviteFriendsEnabled` = ?,`publicId` = ? WHERE `id` = ?"
        19 -> "DELETE FROM `purchased_item_collection` WHERE `uuid` = ?"
        20 -> "DELETE FROM `purchased_item` WHERE `uuid` = ?"
        21 -> "DELETE FROM `chat_message` WHERE `uuid` = ?"
        22 -> "DELETE FROM `purchased_item_property` WHERE `uuid` = ?"
        // Ten SET columns, so the WHERE id is placeholder 11.
        23 -> "UPDATE OR ABORT `survey_question` SET `id` = ?,`surveyId` = ?,`name` = ?,`description` = ?,`questionType` = ?,`minimumValue` = ?,`maximumValue` = ?,`maximumLength` = ?,`valueInt` = ?,`valueString` = ? WHERE `id` = ?"
        // Sets 23 columns, so the WHERE uuid is placeholder 24.
        24 -> "UPDATE OR ABORT `chat_message` SET `uuid` = ?,`chatId` = ?,`sticky` = ?,`fromUserId` = ?,`toUserId` = ?,`messageTime` = ?,`type` = ?,`body` = ?,`buttonText` = ?,`url` = ?,`openUrlInApp` = ?,`width` = ?,`height` = ?,`origin` = ?,`backgroundColor` = ?,`textColor` = ?,`carousel` = ?,`carouselSortOrder` = ?,`title` = ?,`description` = ?,`sortOrder` = ?,`updatedAt` = ?,`localStateFlags` = ? WHERE `uuid` = ?"
        25 -> "DELETE FROM `chat_message_x_purchased_item_collection` WHERE `chatMessageUuid` = ? AND `purchasedItemCollectionUuid` = ?"
        26 -> "UPDATE OR ABORT `survey_question_option` SET `uuid` = ?,`surveyQuestionId` = ?,`value` = ?,`name` = ?,`sortOrder` = ? WHERE `uuid` = ?"
        27 -> "DELETE FROM `user` WHERE `id` = ?"
        28 -> "DELETE FROM `photo_filter` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `purchased_item_collection` SET `uuid` = ? WHERE `uuid` = ?"
    }

    /**
     * Called once for each entity, after the statement text is compiled and before it runs. Each
     * branch first casts entity to the type its kind expects, so passing another type throws
     * ClassCastException before that entity's statement runs. Indices are 1-based and follow the
     * column order of the matching createQuery text.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            // No entity type is accepted for the event update statement.
            0 -> throw ClassCastException()
            1 -> {
                val shopProduct = entity as ShopProduct
                // let returns Unit when uuid is non-null, so the elvis runs bindNull only for a
                // null uuid. Example: uuid null binds NULL, the WHERE matches nothing, and the
                // delete affects 0 rows.
                shopProduct.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            2 -> {
                val imageMeta = entity as ImageMeta
                // The key is converted with UuidConverter so the value compared has the same
                // string form as the stored imageKey column.
                UuidConverter.uuidToString(imageMeta.imageKey)?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            3 -> {
                val shopProductProperty = entity as ShopProductProperty
                shopProductProperty.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            // Binds the same seven placeholders as the kind 4 text: the key, width, height,
            // format, imagePath, updatedAt and the key again.
            4 -> {
                val imageMeta = entity as ImageMeta
                UuidConverter.uuidToString(imageMeta.imageKey)?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                // Width and height are widened with toLong, since SupportSQLiteStatement binds
                // integers only as Long.
                statement.bindLong(2, imageMeta.width.toLong())
                statement.bindLong(3, imageMeta.height.toLong())
                imageMeta.format?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                imageMeta.imagePath?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                // When updatedAt yields no timestamp, the column is set to NULL rather than to a
                // default time.
                DateConverter.dateToTimestamp(imageMeta.updatedAt)?.let { statement.bindLong(6, it) } ?: statement.bindNull(6)
                // Placeholder 7 is the WHERE key; it is converted exactly as placeholder 1 was, so
                // it matches the stored string form.
                UuidConverter.uuidToString(imageMeta.imageKey)?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
            }
            // Fills 21 SET placeholders in column order and then the uuid again for the WHERE
            // clause.
            5 -> {
                val purchasedItem = entity as PurchasedItem
                purchasedItem.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                purchasedItem.purchasedItemCollectionUuid?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                // typeCode, templateCode and sortOrder are bound without conversion, while the
                // image counts below need toLong.
                statement.bindLong(3, purchasedItem.typeCode)
                statement.bindLong(4, purchasedItem.templateCode)
                statement.bindLong(5, purchasedItem.sortOrder)
                purchasedItem.scanCode?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
                purchasedItem.humanReadableCode?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
                statement.bindLong(8, purchasedItem.numberOfImages.toLong())
                statement.bindLong(9, purchasedItem.numberOfTicketImages.toLong())
                purchasedItem.name?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                purchasedItem.description?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
                purchasedItem.currency?.let { statement.bindString(12, it) } ?: statement.bindNull(12)
                // price, tax and priceInclTax are nullable and each is bound through toLong. A
                // missing price stores NULL, not 0.
                purchasedItem.price?.let { statement.bindLong(13, it.toLong()) } ?: statement.bindNull(13)
                purchasedItem.tax?.let { statement.bindLong(14, it.toLong()) } ?: statement.bindNull(14)
                purchasedItem.priceInclTax?.let { statement.bindLong(15, it.toLong()) } ?: statement.bindNull(15)
                purchasedItem.infoUrl?.let { statement.bindString(16, it) } ?: statement.bindNull(16)
                purchasedItem.infoButtonText?.let { statement.bindString(17, it) } ?: statement.bindNull(17)
                purchasedItem.buyMoreUrl?.let { statement.bindString(18, it) } ?: statement.bindNull(18)
                purchasedItem.buyMoreButtonText?.let { statement.bindString(19, it) } ?: statement.bindNull(19)
                purchasedItem.receiver?.let { statement.bindString(20, it) } ?: statement.bindNull(20)
                purchasedItem.receiverState?.let { statement.bindString(21, it) } ?: statement.bindNull(21)
                // Placeholder 22 is the WHERE uuid; it has the same value as placeholder 1, so the
                // key itself is left as it was.
                purchasedItem.uuid?.let { statement.bindString(22, it) } ?: statement.bindNull(22)
            }
            // Placeholder order follows the text: chatMessageUuid first, then shopProductUuid. A
            // null in either makes the row unmatchable.
            6 -> {
                val crossRef = entity as ChatMessageShopProductCrossRef
                crossRef.chatMessageUuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                crossRef.shopProductUuid?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            }
            7 -> {
                // The kind 7 layout: uuid, parent uuid, three group fields, three key fields,
                // value, then the uuid for WHERE.
                val purchasedItemProperty = entity as PurchasedItemProperty
                purchasedItemProperty.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                purchasedItemProperty.purchasedItemUuid?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                // groupCode and keyCode are widened with toLong; the two sort orders are bound as
                // they are.
                statement.bindLong(3, purchasedItemProperty.groupCode.toLong())
                statement.bindLong(4, purchasedItemProperty.groupSortOrder)
                purchasedItemProperty.groupName?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                statement.bindLong(6, purchasedItemProperty.keyCode.toLong())
                statement.bindLong(7, purchasedItemProperty.keySortOrder)
                purchasedItemProperty.keyName?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
                purchasedItemProperty.value?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                // Placeholder 10 is the WHERE uuid.
                purchasedItemProperty.uuid?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
            }
            // Same ten-placeholder layout as kind 7, with shopProductUuid in place of
            // purchasedItemUuid.
            8 -> {
                val shopProductProperty = entity as ShopProductProperty
                shopProductProperty.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                shopProductProperty.shopProductUuid?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                statement.bindLong(3, shopProductProperty.groupCode.toLong())
                statement.bindLong(4, shopProductProperty.groupSortOrder)
                shopProductProperty.groupName?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                statement.bindLong(6, shopProductProperty.keyCode.toLong())
                statement.bindLong(7, shopProductProperty.keySortOrder)
                shopProductProperty.keyName?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
                shopProductProperty.value?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                shopProductProperty.uuid?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
            }
            // Deletes the timetable whose uuid matches; a null uuid binds NULL and matches no row.
            9 -> {
                val timetable = entity as Timetable
                timetable.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            10 -> {
                val timetableTimeSlot = entity as TimetableTimeSlot
                timetableTimeSlot.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            // Invitation ids are widened to Long for the single delete placeholder.
            11 -> statement.bindLong(1, (entity as Invitation).id.toLong())
            12 -> {
                val crossRef = entity as ChatMessageTimetableCrossRef
                crossRef.chatMessageUuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                crossRef.timetableUuid?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            }
            // The chat id is already a Long, so it is bound directly.
            13 -> statement.bindLong(1, (entity as Chat).id)
            // The id fills both placeholder 1 (SET) and placeholder 6 (WHERE); chatId and showId
            // are bound directly, while invitedByUserId is widened.
            14 -> {
                val invitation = entity as Invitation
                statement.bindLong(1, invitation.id.toLong())
                statement.bindLong(2, invitation.chatId)
                statement.bindLong(3, invitation.showId)
                statement.bindLong(4, invitation.invitedByUserId.toLong())
                invitation.purchasedItemCollectionUuid?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                statement.bindLong(6, invitation.id.toLong())
            }
            // Thirteen placeholders: the uuid, eight nullable colour strings, two flags, the hide
            // time and the uuid for WHERE.
            15 -> {
                val timetable = entity as Timetable
                timetable.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                timetable.beginTimeColor?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                timetable.endTimeColor?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                timetable.nameColor?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                timetable.backgroundColor?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                timetable.separatorColor?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
                timetable.arrowColor?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
                timetable.countdownTimeColor?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
                timetable.countdownNameColor?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                // Booleans are stored as integers. Example: displayEndTimes true binds 1 and false
                // binds 0.
                statement.bindLong(10, if (timetable.displayEndTimes) 1L else 0L)
                statement.bindLong(11, if (timetable.displayDates) 1L else 0L)
                // A null hideWidgetAt stores NULL, leaving no time at which the widget is hidden.
                DateConverter.dateToTimestamp(timetable.hideWidgetAt)?.let { statement.bindLong(12, it) } ?: statement.bindNull(12)
                timetable.uuid?.let { statement.bindString(13, it) } ?: statement.bindNull(13)
            }
            // The show delete takes its key from an EventEntity id, which is already a Long.
            16 -> statement.bindLong(1, (entity as EventEntity).id)
            // Nine placeholders: the uuid, timetableUuid, begin and end times through
            // DateConverter, name, description, the countdown flag, sortOrder, then the uuid for
            // WHERE.
            17 -> {
                val timetableTimeSlot = entity as TimetableTimeSlot
                timetableTimeSlot.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                timetableTimeSlot.timetableUuid?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                DateConverter.dateToTimestamp(timetableTimeSlot.beginTime)?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
                DateConverter.dateToTimestamp(timetableTimeSlot.endTime)?.let { statement.bindLong(4, it) } ?: statement.bindNull(4)
                timetableTimeSlot.name?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                timetableTimeSlot.description?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
                // The countdownTo flag is stored as 1 or 0.
                statement.bindLong(7, if (timetableTimeSlot.countdownTo) 1L else 0L)
                statement.bindLong(8, timetableTimeSlot.sortOrder.toLong())
                timetableTimeSlot.uuid?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
            }
            // Binds EventEntity fields to the show columns in the order of the kind 18 text. Dates
            // go through DateConverter, and the four flags become 1 or 0.
            18 -> {
                val eventEntity = entity as EventEntity
                statement.bindLong(1, eventEntity.id)
                statement.bindLong(2, eventEntity.publisherId)
                eventEntity.name?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                eventEntity.eventType?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                eventEntity.chatNickname?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                DateConverter.dateToTimestamp(eventEntity.startDateTime)?.let { statement.bindLong(6, it) } ?: statement.bindNull(6)
                DateConverter.dateToTimestamp(eventEntity.endDateTime)?.let { statement.bindLong(7, it) } ?: statement.bindNull(7)
                statement.bindLong(8, if (eventEntity.displayStartDateTime) 1L else 0L)
                eventEntity.venue?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                eventEntity.optInText?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                eventEntity.optOutText?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
                statement.bindLong(12, if (eventEntity.useServerSms) 1L else 0L)
                eventEntity.smsInvitationMessage?.let { statement.bindString(13, it) } ?: statement.bindNull(13)
                eventEntity.chatMessageBackgroundColor?.let { statement.bindString(14, it) } ?: statement.bindNull(14)
                eventEntity.chatMessageTextColor?.let { statement.bindString(15, it) } ?: statement.bindNull(15)
                statement.bindLong(16, if (eventEntity.inviteFriendsEnabled) 1L else 0L)
                eventEntity.publicId?.let { statement.bindString(17, it) } ?: statement.bindNull(17)
                // Placeholder 18 is the WHERE id, the same value as placeholder 1.
                statement.bindLong(18, eventEntity.id)
            }
            // Deletes the purchased_item_collection row by uuid.
            19 -> {
                val purchasedItemCollection = entity as PurchasedItemCollection
                purchasedItemCollection.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            // Deletes a purchased item by uuid, the same key that kind 5 updates.
            20 -> {
                val purchasedItem = entity as PurchasedItem
                purchasedItem.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            // Deletes a chat message by uuid, the same key that kind 24 updates.
            21 -> {
                val chatMessage = entity as ChatMessage
                chatMessage.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            // Deletes a purchased item property by uuid, the same key that kind 7 updates.
            22 -> {
                val purchasedItemProperty = entity as PurchasedItemProperty
                purchasedItemProperty.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            }
            // Eleven placeholders; id and the integer limits are widened, and the id is bound
            // again at 11 for WHERE.
            23 -> {
                val surveyQuestion = entity as SurveyQuestion
                statement.bindLong(1, surveyQuestion.id.toLong())
                statement.bindLong(2, surveyQuestion.surveyId.toLong())
                surveyQuestion.name?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                surveyQuestion.description?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                surveyQuestion.questionType?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                statement.bindLong(6, surveyQuestion.minimumValue.toLong())
                statement.bindLong(7, surveyQuestion.maximumValue.toLong())
                statement.bindLong(8, surveyQuestion.maximumLength.toLong())
                // A null valueInt stores NULL, so an unanswered value stays distinct from 0.
                surveyQuestion.valueInt?.let { statement.bindLong(9, it.toLong()) } ?: statement.bindNull(9)
                surveyQuestion.valueString?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                statement.bindLong(11, surveyQuestion.id.toLong())
            }
            // Fills 23 SET placeholders and then the uuid at 24; dates go through DateConverter,
            // and sticky and openUrlInApp become 1 or 0.
            24 -> {
                val chatMessage = entity as ChatMessage
                chatMessage.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                statement.bindLong(2, chatMessage.chatId)
                statement.bindLong(3, if (chatMessage.sticky) 1L else 0L)
                statement.bindLong(4, chatMessage.fromUserId.toLong())
                statement.bindLong(5, chatMessage.toUserId.toLong())
                DateConverter.dateToTimestamp(chatMessage.messageTime)?.let { statement.bindLong(6, it) } ?: statement.bindNull(6)
                chatMessage.type?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
                chatMessage.body?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
                chatMessage.buttonText?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                chatMessage.url?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                statement.bindLong(11, if (chatMessage.openUrlInApp) 1L else 0L)
                statement.bindLong(12, chatMessage.width.toLong())
                statement.bindLong(13, chatMessage.height.toLong())
                // origin is stored as its toString text; a null origin stores NULL.
                chatMessage.origin?.toString()?.let { statement.bindString(14, it) } ?: statement.bindNull(14)
                chatMessage.backgroundColor?.let { statement.bindString(15, it) } ?: statement.bindNull(15)
                chatMessage.textColor?.let { statement.bindString(16, it) } ?: statement.bindNull(16)
                chatMessage.carousel?.let { statement.bindString(17, it) } ?: statement.bindNull(17)
                // carouselSortOrder is a nullable Long; null stores NULL instead of a sort
                // position.
                chatMessage.carouselSortOrder?.let { statement.bindLong(18, it) } ?: statement.bindNull(18)
                chatMessage.title?.let { statement.bindString(19, it) } ?: statement.bindNull(19)
                chatMessage.description?.let { statement.bindString(20, it) } ?: statement.bindNull(20)
                statement.bindLong(21, chatMessage.sortOrder.toLong())
                DateConverter.dateToTimestamp(chatMessage.updatedAt)?.let { statement.bindLong(22, it) } ?: statement.bindNull(22)
                // localStateFlags is a Long and is written whole, so every flag bit is replaced by
                // the entity's current value.
                statement.bindLong(23, chatMessage.localStateFlags)
                chatMessage.uuid?.let { statement.bindString(24, it) } ?: statement.bindNull(24)
            }
            // Placeholder 1 is chatMessageUuid and placeholder 2 is purchasedItemCollectionUuid,
            // matching the composite key in the kind 25 text.
            25 -> {
                val crossRef = entity as ChatMessagePurchasedItemCollectionCrossRef
                crossRef.chatMessageUuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                crossRef.purchasedItemCollectionUuid?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            }
            // Six placeholders: the uuid, the widened surveyQuestionId, value, name, the widened
            // sortOrder, then the uuid for WHERE.
            26 -> {
                val surveyQuestionOption = entity as SurveyQuestionOption
                surveyQuestionOption.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                statement.bindLong(2, surveyQuestionOption.surveyQuestionId.toLong())
                surveyQuestionOption.value?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                surveyQuestionOption.name?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                statement.bindLong(5, surveyQuestionOption.sortOrder.toLong())
                surveyQuestionOption.uuid?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            }
            // The user id is bound directly as the single delete key.
            27 -> statement.bindLong(1, (entity as User).id)
            // The cast still runs, so a non-PhotoFilter entity throws ClassCastException even
            // though no field is read.
            28 -> {
                entity as PhotoFilter
                // The photo filter id is always bound as 0.
                statement.bindLong(1, 0L)
            }
            else -> {
                // Covers kind 29 and every other unlisted kind. The text has two placeholders, SET
                // uuid and WHERE uuid.
                val purchasedItemCollection = entity as PurchasedItemCollection
                purchasedItemCollection.uuid?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                // The same uuid fills both placeholders. Example: uuid "a" runs SET uuid = 'a'
                // WHERE uuid = 'a', which leaves the value as it was; a null uuid matches no row.
                purchasedItemCollection.uuid?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            }
        }
    }
}
