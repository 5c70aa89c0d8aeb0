/*
 * Brings a Room-managed SQLite chat database forward one schema step at a time, with each instance
 * running exactly one step. The step is chosen only by schemaVersion; startVersion and endVersion
 * just go to Room's Migration, so the caller must keep them matched to the step. Steps add
 * columns, create tables and indexes, back-fill values, or drop and recreate tables, which
 * discards their rows. Several steps rely on earlier ones: the chat_message uuid column from step
 * 21 is the parent key of later join tables, and step 24 lists the app_user key columns added in
 * step 22.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.internal.measurement.N1;

import java.sql.SQLException;

/**
 * Each case returns right after its statements, so one instance never runs into a later step.
 */
public final class ChatDatabaseMigration extends Migration {
    // Selects which migration step this instance runs.
    public final int schemaVersion;

    /**
     * Nothing relates schemaVersion to the two Room versions, so a wrong pairing runs another
     * step's SQL under those version numbers.
     */
    public ChatDatabaseMigration(int startVersion, int endVersion, int schemaVersion) {
        super(startVersion, endVersion);
        this.schemaVersion = schemaVersion;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Values 0 to 28 have their own case; every other value, negatives included, falls to
        // default and builds the timetable tables.
        switch (this.schemaVersion) {
            case 0:
                // SQLite rejects an added NOT NULL column unless it has a non-null default, so the
                // DEFAULT('') is required and every existing invitation gets an empty string.
                database.execSQL("ALTER TABLE invitation ADD COLUMN purchasedItemCollectionUuid TEXT NOT NULL DEFAULT('')");
                return;
            case 1:
                // IF NOT EXISTS makes this a no-op when photo_filter already exists, even if that
                // table has other columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'photo_filter' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'photoFilterId' INTEGER NOT NULL, 'showId' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'chatId' INTEGER NOT NULL, 'active' INTEGER NOT NULL, 'startDateTime' INTEGER, 'endDateTime' INTEGER)");
                return;
            case 2:
                // Deleting a chat row cascades to its state row, as long as SQLite foreign key
                // enforcement is on.
                database.execSQL("CREATE TABLE IF NOT EXISTS `local_chat_state` (`localChatStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `notDownloadedChatMessages` INTEGER NOT NULL, `unreadChatMessages` INTEGER NOT NULL, `unreadInfoMessages` INTEGER NOT NULL, `lastOpenedTabIndex` INTEGER, FOREIGN KEY(`chatId`) REFERENCES `chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE  INDEX IF NOT EXISTS `index_local_chat_state_chatId` ON `local_chat_state` (`chatId`)");
                // Copies one state row per existing chat, with crossed names: unreadChatMessages
                // takes chat.unreadPreloadedMessages and notDownloadedChatMessages takes
                // chat.unreadMessages. unreadInfoMessages starts at '0'.
                database.execSQL("INSERT INTO `local_chat_state` (`chatId`, `unreadChatMessages`, `notDownloadedChatMessages`, `unreadInfoMessages`) SELECT `id`, `unreadPreloadedMessages`, `unreadMessages`, '0' FROM `chat`");
                // The chat definition passed here has no unreadPreloadedMessages, the column named
                // in the array, and the insert above reads that column first.
                com.bumptech.glide.c_2.g(database, "chat", "CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `adminUserId` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `userIds` TEXT NOT NULL, `invitedUserIds` TEXT NOT NULL, `invitedPhoneNumbers` TEXT NOT NULL, PRIMARY KEY(`id`))", new String[]{"unreadPreloadedMessages"});
                return;
            case 3:
                // The statements drop and recreate survey and survey_question, so stored surveys
                // and answers are lost; a survey is then keyed by chatMessageUuid, not id.
                N1.u(database, "DROP TABLE IF EXISTS survey", "CREATE TABLE IF NOT EXISTS 'survey' ('status' TEXT NOT NULL, 'saveDate' INTEGER, 'sendDate' INTEGER, 'chatMessageUuid' TEXT NOT NULL, 'id' INTEGER NOT NULL, 'showId' INTEGER NOT NULL, 'hasHeaderImage' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'body' TEXT NOT NULL, 'sendButtonText' TEXT NOT NULL, 'cancelButtonText' TEXT NOT NULL, 'thankYouMessage' TEXT NOT NULL, 'showSubmitButton' INTEGER NOT NULL, 'canEdit' INTEGER NOT NULL, PRIMARY KEY('chatMessageUuid'))", "DROP TABLE IF EXISTS survey_question", "CREATE TABLE IF NOT EXISTS 'survey_question' ('id' INTEGER NOT NULL, 'surveyId' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'questionType' TEXT NOT NULL, 'minimumValue' INTEGER NOT NULL, 'maximumValue' INTEGER NOT NULL, 'maximumLength' INTEGER NOT NULL, 'options' TEXT, 'valueInt' INTEGER, 'valueString' TEXT, PRIMARY KEY('id'))");
                return;
            case 4:
                // The columns are nullable, so existing rows get NULL; chat_message and
                // preloaded_chat_message get the same additions.
                N1.u(database, "ALTER TABLE chat_message ADD COLUMN carousel TEXT", "ALTER TABLE chat_message ADD COLUMN carouselSortOrder INTEGER", "ALTER TABLE preloaded_chat_message ADD COLUMN carousel TEXT", "ALTER TABLE preloaded_chat_message ADD COLUMN carouselSortOrder INTEGER");
                return;
            case 5:
                // Existing shows get useServerSms 1 and empty strings for the text and colour
                // columns.
                N1.u(database, "ALTER TABLE show ADD COLUMN useServerSms INTEGER NOT NULL DEFAULT(1) ", "ALTER TABLE show ADD COLUMN smsInvitationMessage TEXT NOT NULL DEFAULT('') ", "ALTER TABLE show ADD COLUMN chatMessageBackgroundColor TEXT NOT NULL DEFAULT('') ", "ALTER TABLE show ADD COLUMN chatMessageTextColor TEXT NOT NULL DEFAULT('') ");
                return;
            case 6:
                database.execSQL("ALTER TABLE chat_message ADD COLUMN title TEXT");
                database.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN title TEXT");
                return;
            case 7:
                // The unique index on uuid must exist because purchased_item's foreign key points
                // at purchased_item_collection.uuid, and SQLite requires a parent key to be the
                // primary key or carry a UNIQUE index.
                N1.u(database, "CREATE TABLE IF NOT EXISTS `purchased_item_collection` (`chatMessageUuid` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`))", "CREATE UNIQUE INDEX `uuid` ON `purchased_item_collection` (`uuid`)", "CREATE TABLE IF NOT EXISTS `purchased_item` (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `hasPrimaryImage` INTEGER NOT NULL, `hasSecondaryImage` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` INTEGER NOT NULL, `tax` INTEGER NOT NULL, `priceInclTax` INTEGER NOT NULL, `infoUrl` TEXT, `buyMoreUrl` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE)", "CREATE INDEX `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)");
                // Deleting a collection cascades to its items and then to their properties, so the
                // tables are created parent first.
                database.execSQL("CREATE TABLE IF NOT EXISTS `purchased_item_property` (`uuid` TEXT NOT NULL, `purchasedItemUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemUuid`) REFERENCES `purchased_item`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This CREATE INDEX has no IF NOT EXISTS, so execSQL throws if an index of that
                // name already exists.
                database.execSQL("CREATE INDEX `purchasedItemUuid` ON `purchased_item_property` (`purchasedItemUuid`)");
                return;
            case 8:
                // Same nullable column on both message tables, as in the earlier paired steps.
                database.execSQL("ALTER TABLE chat_message ADD COLUMN description TEXT");
                database.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN description TEXT");
                return;
            case 9:
                database.execSQL("ALTER TABLE chat_message ADD COLUMN buttonText TEXT ");
                database.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN buttonText TEXT ");
                return;
            case 10:
                // Existing messages get localStateFlags 0.
                database.execSQL("ALTER TABLE chat_message ADD COLUMN localStateFlags INTEGER NOT NULL DEFAULT(0)");
                return;
            case 11:
                // The drop discards every purchased item, and the new definition makes name,
                // description, currency and the three price columns nullable.
                database.execSQL("DROP TABLE IF EXISTS purchased_item");
                database.execSQL("CREATE TABLE `purchased_item` "
                         + " (`uuid` TEXT NOT NULL, "
                         + "`purchasedItemCollectionUuid` TEXT NOT NULL, "
                         + "`typeCode` INTEGER NOT NULL, "
                         + "`templateCode` INTEGER NOT NULL, "
                         + "`sortOrder` INTEGER NOT NULL, "
                         + "`scanCode` TEXT, "
                         + "`humanReadableCode` TEXT, "
                         + "`hasPrimaryImage` INTEGER NOT NULL, "
                         + "`hasSecondaryImage` INTEGER NOT NULL, "
                         + "`name` TEXT, "
                         + "`description` TEXT, "
                         + "`currency` TEXT, "
                         + "`price` INTEGER, "
                         + "`tax` INTEGER, "
                         + "`priceInclTax` INTEGER, "
                         + "`infoUrl` TEXT, `buyMoreUrl` TEXT, "
                         + "PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) "
                         + "REFERENCES `purchased_item_collection`(`uuid`) "
                         + "ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Dropping a table removes its indexes too, so the index on
                // purchasedItemCollectionUuid is created again.
                database.execSQL("CREATE INDEX `purchasedItemCollectionUuid` "
                         + "ON `purchased_item` (`purchasedItemCollectionUuid`)");
                return;
            case 12:
                try {
                    if (false) {
                        throw (SQLException) null;
                    }
                    com.bumptech.glide.c_2.g(database, "queue_item", "CREATE TABLE IF NOT EXISTS 'queue_item' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'executeAt' INTEGER NOT NULL, 'createdAt' INTEGER NOT NULL, 'pickUpToken' TEXT, 'status' TEXT NOT NULL, 'chatId' INTEGER, 'message' TEXT, 'userId' INTEGER, 'geofenceId' INTEGER, 'uuid' TEXT NOT NULL, 'type' TEXT NOT NULL)", new String[]{"jpegBase64"});
                    // After the call above, queue items still marked NEW are moved to READY.
                    database.execSQL("UPDATE queue_item SET status = 'READY' WHERE status = 'NEW' ");
                    return;
                } catch (SQLException e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                // The recreated purchased_item replaces the two image flags with numberOfImages
                // and adds infoButtonText and buyMoreButtonText; old rows are discarded.
                N1.u(database, "DROP TABLE IF EXISTS purchased_item", "CREATE TABLE `purchased_item` (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `numberOfImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `infoUrl` TEXT, `infoButtonText` TEXT, `buyMoreUrl` TEXT, `buyMoreButtonText` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)", "CREATE TABLE IF NOT EXISTS `shop_product` (`uuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `numberOfImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `minimumQuantity` INTEGER NOT NULL, `maximumQuantity` INTEGER NOT NULL, `startQuantity` INTEGER NOT NULL, `buyButtonText` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, PRIMARY KEY(`uuid`))");
                // shop_product is created in the statements above, before this child table that
                // cascades from it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `shop_product_property` (`uuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX `shopProductUuid` ON `shop_product_property` (`shopProductUuid`)");
                // This join table uses the composite key (chatMessageUuid, shopProductUuid), so
                // each product is linked once per message. With ON DELETE NO ACTION, a linked
                // message or product cannot be deleted while enforcement is on.
                database.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_x_shop_product`  (`chatMessageUuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `shopProductUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                return;
            case 14:
                // Only rows with type 'VIDEO' are changed; all other messages keep their
                // openUrlInApp value.
                database.execSQL("UPDATE chat_message SET openUrlInApp = 0 WHERE type = 'VIDEO' ");
                return;
            case 15:
                // One index per join column, so lookups from either side can use an index.
                database.execSQL("CREATE INDEX `chatMessageShopProductChatMessageUuid` ON `chat_message_x_shop_product` (`chatMessageUuid`)");
                database.execSQL("CREATE INDEX `chatMessageShopProductShopProductUuid` ON `chat_message_x_shop_product` (`shopProductUuid`)");
                return;
            case 16:
                // Every existing local chat state starts as 'JOINED'.
                database.execSQL("ALTER TABLE local_chat_state ADD COLUMN chatPresenceState TEXT NOT NULL DEFAULT('JOINED')");
                return;
            case 17:
                // purchased_item_collection is rebuilt with uuid as its only column and primary
                // key, and the message link moves into a join table. Old collections are lost, and
                // uuid stays a valid parent key for purchased_item.
                N1.u(database, "DROP TABLE IF EXISTS purchased_item_collection", "CREATE TABLE IF NOT EXISTS `purchased_item_collection` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))", "CREATE TABLE IF NOT EXISTS `chat_message_x_purchased_item_collection` (`chatMessageUuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `purchasedItemCollectionUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )", "CREATE  INDEX `chatMessagePurchasedItemCollectionChatMessageUuid` ON `chat_message_x_purchased_item_collection` (`chatMessageUuid`)");
                database.execSQL("CREATE  INDEX `chatMessagePurchasedItemCollectionUuid` ON `chat_message_x_purchased_item_collection` (`purchasedItemCollectionUuid`)");
                return;
            case 18:
                // Existing shows get eventType 'EVENT' and inviteFriendsEnabled 1.
                database.execSQL("ALTER TABLE show ADD COLUMN eventType TEXT NOT NULL DEFAULT('EVENT')");
                database.execSQL("ALTER TABLE show ADD COLUMN inviteFriendsEnabled INTEGER NOT NULL DEFAULT(1)");
                return;
            case 19:
                N1.u(database, "ALTER TABLE chat_message ADD COLUMN backgroundColor TEXT ", "ALTER TABLE chat_message ADD COLUMN textColor TEXT ", "ALTER TABLE preloaded_chat_message ADD COLUMN backgroundColor TEXT ", "ALTER TABLE preloaded_chat_message ADD COLUMN textColor TEXT ");
                return;
            case 20:
                // Rows are looked up by eventType and label; nothing here makes that pair unique.
                database.execSQL("CREATE TABLE IF NOT EXISTS `event_type_translation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventType` TEXT NOT NULL, `label` TEXT NOT NULL, `translation` TEXT NOT NULL)");
                return;
            case 21:
                // The empty string marks origin and uuid as not yet set. The fourth statement
                // gives 'SHOW' to rows with fromUserId 0, and each later update touches only rows
                // still ''.
                N1.u(database, "ALTER TABLE chat_message ADD COLUMN origin TEXT NOT NULL DEFAULT('') ", "ALTER TABLE chat_message ADD COLUMN uuid TEXT NOT NULL DEFAULT('') ", "ALTER TABLE queue_item ADD COLUMN uuid TEXT NOT NULL DEFAULT('') ", "UPDATE chat_message SET origin = 'SHOW' WHERE fromUserId = 0 AND origin = ''");
                // This runs after the SHOW update, so a row with fromUserId = toUserId = 0 stays
                // 'SHOW'.
                database.execSQL("UPDATE chat_message SET origin = 'APP_USER' WHERE fromUserId = toUserId AND origin = '' ");
                // This runs after APP_USER, so a row sent from user 5 to user 5 stays 'APP_USER'
                // even though 5 > 0. Rows with a negative fromUserId that differs from toUserId
                // keep ''.
                database.execSQL("UPDATE chat_message SET origin = 'OTHER_USER' WHERE fromUserId > 0  AND origin = '' ");
                // The fixed prefix is 24 characters, so the id and zero padding fill the last 12.
                // For id 42 the tail is '420000000000'. Ids with more than 12 digits are cut to
                // their first 12.
                database.execSQL("UPDATE chat_message SET uuid = SUBSTR('00000000-aa0d-494b-b750-' || id || '000000000000000', 1, 36) WHERE uuid = '' ");
                return;
            case 22:
                // The four app_user key columns are nullable, so existing users get NULL.
                N1.u(database, "ALTER TABLE app_user ADD COLUMN publicId TEXT", "ALTER TABLE app_user ADD COLUMN privateKey TEXT", "ALTER TABLE app_user ADD COLUMN publicKey TEXT", "ALTER TABLE app_user ADD COLUMN smartAccessPublicKey TEXT");
                // show and chat get a NOT NULL publicId that starts as ''.
                database.execSQL("ALTER TABLE show ADD COLUMN publicId TEXT NOT NULL DEFAULT('')");
                database.execSQL("ALTER TABLE chat ADD COLUMN publicId TEXT NOT NULL DEFAULT('')");
                return;
            case 23:
                // updatedAt is added with default 0 before the call below, whose chat_message
                // definition declares updatedAt NOT NULL.
                database.execSQL("ALTER TABLE chat_message ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT(0)");
                // The definition passed here is keyed by uuid and lists sortOrder first; the extra
                // arguments name sortOrder, DEFAULT(0) and sortOrderTimestamp.
                com.bumptech.glide.c_2.f(database, "chat_message", "CREATE TABLE IF NOT EXISTS `chat_message` (`sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, PRIMARY KEY(`uuid`))", "sortOrder", "DEFAULT(0)", "sortOrderTimestamp");
                return;
            case 24:
                // The app_user definition passed here leaves out privateKey, publicKey and
                // smartAccessPublicKey, which step 22 added and the array names. Its primary key
                // is internalAppUserId.
                com.bumptech.glide.c_2.g(database, "app_user", "CREATE TABLE IF NOT EXISTS `app_user` (`userId` INTEGER, `nickname` TEXT, `dateOfBirth` INTEGER, `countryCode` TEXT, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `preferredLanguages` TEXT, `apiToken` TEXT, `firebaseToken` TEXT, `askedForCameraPermission` INTEGER, `askedForContactPermission` INTEGER, `askedForLocationPermission` INTEGER, `askedForReadExternalStoragePermission` INTEGER, `canReceivePushNotifications` TEXT NOT NULL, `canUseLocationServicesAlways` TEXT NOT NULL, `canUseLocationServicesWhenInUse` TEXT NOT NULL, `canAccessContacts` TEXT NOT NULL, `canAccessCamera` TEXT NOT NULL, `canAccessMedia` TEXT NOT NULL, `hasLocationServicesEnabled` TEXT NOT NULL, `publicId` TEXT, `internalAppUserId` INTEGER NOT NULL, PRIMARY KEY(`internalAppUserId`))", new String[]{"privateKey", "publicKey", "smartAccessPublicKey"});
                return;
            case 25:
                // Only preloaded messages get this nullable sort column.
                database.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN infoSpaceSortOrder INTEGER ");
                return;
            case 26:
                // Holds name/value pairs tagged with chatId, showId and type; there is no foreign
                // key or unique constraint.
                database.execSQL("CREATE TABLE IF NOT EXISTS `chat_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)");
                return;
            case 27:
                // Existing chats get the text '[]' in both invited lists, matching the columns in
                // the chat definition from step 2.
                database.execSQL("ALTER TABLE chat ADD COLUMN invitedUserIds TEXT NOT NULL DEFAULT('[]')");
                database.execSQL("ALTER TABLE chat ADD COLUMN invitedPhoneNumbers TEXT NOT NULL DEFAULT('[]')");
                return;
            case 28:
                // Images are keyed by imageKey, one row per key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `public_image` (`imageKey` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`imageKey`))");
                return;
            default:
                // This join table references timetable.uuid and chat_message.uuid, with NO ACTION
                // on delete.
                N1.u(database, "CREATE TABLE IF NOT EXISTS `chat_message_x_timetable` (`chatMessageUuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `timetableUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )", "CREATE  INDEX `chatMessageTimetableChatMessageUuid` ON `chat_message_x_timetable` (`chatMessageUuid`)", "CREATE  INDEX `chatMessageTimetableTimetableUuid` ON `chat_message_x_timetable` (`timetableUuid`)", "CREATE TABLE IF NOT EXISTS `timetable` (`uuid` TEXT NOT NULL, `beginTimeColor` TEXT NOT NULL, `endTimeColor` TEXT NOT NULL, `nameColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `separatorColor` TEXT NOT NULL, `arrowColor` TEXT NOT NULL, `countdownTimeColor` TEXT NOT NULL, `countdownNameColor` TEXT NOT NULL, `displayEndTimes` INTEGER NOT NULL, `displayDates` INTEGER NOT NULL, `hideWidgetAt` INTEGER, PRIMARY KEY(`uuid`))");
                // Deleting a timetable cascades to its time slots while foreign key enforcement is
                // on.
                database.execSQL("CREATE TABLE IF NOT EXISTS `timetable_time_slot` (`uuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `countdownTo` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This indexes the child column so slot lookups by timetable and the cascade check
                // do not scan the whole table.
                database.execSQL("CREATE  INDEX `timetableTimeSlotTimetableUuid` ON `timetable_time_slot` (`timetableUuid`)");
                return;
        }
    }
}
