/*
 * Runs one of a fixed set of Room database jobs when call() is invoked. It picks the job by the
 * integer task id and casts the two stored arguments to whatever that job needs. Write jobs insert
 * an entity or a list through a dao's insert adapter, or delete race or sponsor_category rows
 * whose id is absent from a given list, each inside a transaction, and return Unit. Read jobs run
 * a RoomSQLiteQuery, map the first row or every row into a model, decode JSON columns with the
 * dao's JsonConverters, and return the model, a list or null. Two read jobs pair link rows with
 * chat messages inside a transaction, and finalize releases the query for tasks 11, 13, 16, 24, 25
 * and 26.
 */
package app.data.query

import app.list.model.CurrentWeatherEntity
import app.list.model.ElevationCacheEntry
import app.list.model.PagedRankingResponse
import app.list.model.TimetableCacheEntity
import app.persistence.dao.ChatEventDao
import app.persistence.dao.ShopProductHolder
import app.persistence.dao.TimetableChatDao
import entities.ChatMessageXShopProduct
import entities.ChatMessageXTimetable
import entities.EventEntity
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.squareup.moshi.Types
import converter.DateConverter
import data.db.JsonConverters
import java.util.concurrent.Callable
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.data.remote.response.ElevationData
import nu.veldezo.shared.data.model.Pagination
import race.RaceEntity
import relation.ShopProductChatGroup
import relation.TimetableChatGroup

/**
 * Runs one of several database operations, selected by [taskId],
 * on the two objects it was created with.
 */
class DaoCallable(val taskId: Int, val firstArg: Any?, val secondArg: Any?) : Callable<Any?> {

    // Takes its two objects in reverse order; the flag only selects this overload.
    constructor(taskId: Int, secondArg: Any?, firstArg: Any?, swapped: Boolean) : this(taskId, firstArg, secondArg)

    /**
     * The result depends on the branch: a model or null from the single-row reads, a list from
     * tasks 13, 24 and 25, the value of n from task 4, and Unit from every insert and delete. No
     * branch catches anything, so exceptions from casts, column lookups, JSON decoding or the
     * database reach the caller unchanged.
     */
    override fun call(): Any? {
        // The argument roles differ per task. For most tasks firstArg is the dao and secondArg the
        // payload or query. Tasks 3 and 15 take the id list first. Tasks 24, 25 and the else
        // branch take the dao as secondArg. Any taskId outside 0 to 25 runs the else branch. An
        // argument of the wrong type fails at its cast with ClassCastException.
        when (taskId) {
            // Task 0 stores one Profile through a TimetableDao. The begin, insert,
            // mark-successful, end sequence here is the one every insert task below repeats with
            // its own dao and payload type.
            0 -> {
                val obj = firstArg as TimetableDao
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as Profile)
                    // The commit is marked only when the insert returns normally. The transaction ends in
                    // the finally on every path, including a failed cast of secondArg, since that cast
                    // happens after it began.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 1 stores a single Race through the RaceDao insert adapter.
            1 -> {
                val obj = firstArg as RaceDao
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as Race)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 2 stores a whole List<Race> in one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
            // list, not just the failing one.
            2 -> {
                val obj = firstArg as RaceDao
                val db = obj.database
                db.beginTransaction()
                try {
                    // Because of type erasure the cast checks only that secondArg is a List. An
                    // element of the wrong type is not caught here and surfaces later, inside the
                    // adapter.
                    obj.insertAdapter.insert(secondArg as List<Race>)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 3 keeps only the race rows whose ids are listed and deletes the rest. For ids
            // [4, 9] the statement text becomes DELETE FROM race WHERE id NOT IN (?,?).
            3 -> {
                val builder = StringBuilder("DELETE FROM race WHERE id NOT IN (")
                val ids = firstArg as List<Number>
                // With an empty list no markers are appended and the text ends in NOT IN ().
                // SQLite accepts this and treats it as true for every row, so every race row is
                // deleted.
                appendPlaceholders(builder, ids.size)
                builder.append(")")
                val db = (secondArg as RaceDao).database
                val statement = db.compileStatement(builder.toString())
                // Binding positions start at 1 and rise by one per id in list order, so the text
                // built for ids.size must hold exactly ids.size markers. For ids [4, 9], 4 binds
                // at 1 and 9 at 2. Binding happens before the transaction begins; only execution and
                // marking it successful are inside the try.
                var index = 1
                for (id in ids) {
                    // toLong truncates a fractional Number, so 9.8 binds as 9. An Int or Long
                    // binds unchanged.
                    statement.bindLong(index, id.toLong())
                    index++
                }
                db.beginTransaction()
                try {
                    // executeUpdateDelete returns the number of deleted rows, but that count is
                    // dropped and the task returns Unit.
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 4 is the only write-side task that returns a value: whatever n gives for the
            // RaceEntity, after the commit has been marked.
            4 -> {
                val obj = firstArg as RaceDao
                val db = obj.database
                db.beginTransaction()
                try {
                    // The transaction is marked successful inside also, after n returns and before its
                    // value leaves the try. If n throws, that is skipped and the finally still ends it.
                    return obj.passingTriggerDao.n(secondArg as RaceEntity).also {
                        db.setTransactionSuccessful()
                    }
                } finally {
                    db.endTransaction()
                }
            }
            // Task 5 reads at most one elevation cache row for the query the caller built. All
            // column indices are looked up by name first, so a missing column throws before any
            // row is read.
            5 -> {
                val obj = firstArg as SponsorDao
                val db = obj.database
                val roomSQLiteQuery = secondArg as RoomSQLiteQuery
                val cursor = query(db, roomSQLiteQuery, false, null)
                try {
                    val raceIdIndex = getColumnIndexOrThrow(cursor, "raceId")
                    val elevationDataIndex = getColumnIndexOrThrow(cursor, "elevationData")
                    val timestampIndex = getColumnIndexOrThrow(cursor, "timestamp")
                    // Only the first row counts. An empty result gives null rather than an error,
                    // but a row whose elevationData is NULL, or decodes to null, throws
                    // IllegalStateException.
                    return if (cursor.moveToFirst()) {
                        val raceId = cursor.getLong(raceIdIndex)
                        val json = if (cursor.isNull(elevationDataIndex)) null else cursor.getString(elevationDataIndex)
                        // The converters are cast from the dao's lazySponsorMapper value. The
                        // Moshi adapter for List<ElevationData> is built again on each read.
                        val converters = obj.lazySponsorMapper.value as JsonConverters
                        val type = Types.newParameterizedType(List::class.java, ElevationData::class.java)
                        val list = if (json == null) null else converters.moshi.adapter<Any>(type, emptySet(), null).fromJson(json) as List<ElevationData>?
                        if (list == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.remote.response.ElevationData>', but it was NULL.")
                        }

                        ElevationCacheEntry(
                            raceId = raceId,
                            timestamp = cursor.getLong(timestampIndex),
                            elevationData = list
                        )
                    } else null
                } finally {
                    cursor.close()
                    // The release follows cursor.close() in the same finally. It runs whether a row was
                    // found, none was found, or decoding threw. This is why finalize leaves task 5
                    // out.
                    roomSQLiteQuery.release()
                }
            }
            // Task 6 writes an ElevationCacheEntry, the same type that task 5 reads back.
            6 -> {
                val obj = firstArg as SponsorDao
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as ElevationCacheEntry)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 7 stores one RankingFilter through an ArticleDao adapter.
            7 -> {
                val obj = firstArg as ArticleDao
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as RankingFilter)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 8 is the ranking counterpart of task 5: it maps one row to a
            // PagedRankingResponse. The rankings column is decoded as a single
            // RankingPagedCollection object, not a list, so no parameterized type is built.
            8 -> {
                val obj = firstArg as RankingDao
                val db = obj.database
                val roomSQLiteQuery = secondArg as RoomSQLiteQuery
                val cursor = query(db, roomSQLiteQuery, false, null)
                try {
                    val eventIdIndex = getColumnIndexOrThrow(cursor, "eventId")
                    val rankingIdIndex = getColumnIndexOrThrow(cursor, "rankingId")
                    val rankingsIndex = getColumnIndexOrThrow(cursor, "rankings")
                    return if (cursor.moveToFirst()) {
                        val eventId = cursor.getLong(eventIdIndex)
                        val rankingId = cursor.getLong(rankingIdIndex)
                        val json = if (cursor.isNull(rankingsIndex)) null else cursor.getString(rankingsIndex)
                        val converters = obj.lazyRankingMapper.value as JsonConverters
                        val rankingPagedCollection = if (json == null) null else converters.moshi.adapter(RankingPagedCollection::class.java).fromJson(json) as RankingPagedCollection?
                        if (rankingPagedCollection == null) {
                            throw IllegalStateException("Expected NON-NULL 'nu.veldezo.event_core.`data`.model.RankingPagedCollection', but it was NULL.")
                        }

                        PagedRankingResponse(
                            eventId = eventId,
                            rankingId = rankingId,
                            rankings = rankingPagedCollection
                        )
                    } else null
                } finally {
                    cursor.close()
                    // As in task 5, the release runs on every path after the cursor closes, and finalize
                    // leaves task 8 out.
                    roomSQLiteQuery.release()
                }
            }
            // Task 9 writes a PagedRankingResponse, the type that task 8 reads.
            9 -> {
                val obj = firstArg as RankingDao
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as PagedRankingResponse)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 10 passes the whole list to the adapter in one call, so all of its rows share a
            // single transaction.
            10 -> {
                val obj = firstArg as RankingDaos
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as List<Any>)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 11 maps the first row to a Shortcut. name and subtitle are read without a null
            // check, while description, btnUrl and btnText become null when their column is NULL.
            // This branch never releases the query.
            11 -> {
                val obj = firstArg as TimingDaos
                val cursor = query(obj.__db, secondArg as RoomSQLiteQuery, false, null)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val subtitleIndex = getColumnIndexOrThrow(cursor, "subtitle")
                    val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
                    val btnUrlIndex = getColumnIndexOrThrow(cursor, "btn_url")
                    val btnTextIndex = getColumnIndexOrThrow(cursor, "btn_text")
                    return if (cursor.moveToFirst()) {
                        Shortcut(
                            id = cursor.getLong(idIndex),
                            name = cursor.getString(nameIndex),
                            subtitle = cursor.getString(subtitleIndex),
                            description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex),
                            btnUrl = if (cursor.isNull(btnUrlIndex)) null else cursor.getString(btnUrlIndex),
                            btnText = if (cursor.isNull(btnTextIndex)) null else cursor.getString(btnTextIndex)
                        )
                    } else null
                } finally {
                    cursor.close()
                }
            }
            // Task 12 inserts a Shortcut through the TimingDaos entity adapter. Like task 11, it
            // reaches the database through __db.
            12 -> {
                val obj = firstArg as TimingDaos
                val db = obj.__db
                db.beginTransaction()
                try {
                    obj.__insertAdapterOfTimingEntity.insert(secondArg as Shortcut)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 13 is the only plain read that maps every row. The result list is sized to the
            // row count and comes back empty, not null, when no row matches.
            13 -> {
                val obj = firstArg as OverlayDaos
                val cursor = query(obj.database, secondArg as RoomSQLiteQuery, false, null)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val titleIndex = getColumnIndexOrThrow(cursor, "title")
                    val itemsIndex = getColumnIndexOrThrow(cursor, "items")
                    val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
                    val list = ArrayList<SponsorCategory>(cursor.count)
                    // The cursor starts before the first row, so this loop visits rows 0 to count
                    // - 1 in query order. With three rows, the list gets three categories in that
                    // same order.
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                        val json = if (cursor.isNull(itemsIndex)) null else cursor.getString(itemsIndex)
                        // The converters and the List<Sponsor> type are fetched again for every
                        // row. A NULL or JSON-null items column stops the whole read with
                        // IllegalStateException, and the categories already built are discarded.
                        val converters = obj.converters.value as JsonConverters
                        val type = Types.newParameterizedType(List::class.java, Sponsor::class.java)

                        val items = if (json == null) null else converters.moshi.adapter<Any>(type, emptySet(), null).fromJson(json) as List<Sponsor>?
                        if (items == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.Sponsor>', but it was NULL.")
                        }

                        val item = SponsorCategory(
                            id = id,
                            title = title,
                            items = items,
                            description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                        )
                        list.add(item)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }
            // Task 14 inserts a List<SponsorCategory> atomically, as task 2 does for races.
            14 -> {
                val obj = firstArg as OverlayDaos
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as List<SponsorCategory>)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 15 mirrors task 3 for the sponsor_category table. Rows absent from the list are
            // deleted, which means every row when the list is empty.
            15 -> {
                val builder = StringBuilder("DELETE FROM sponsor_category WHERE id NOT IN (")
                val ids = firstArg as List<Number>
                appendPlaceholders(builder, ids.size)
                builder.append(")")
                val db = (secondArg as OverlayDaos).database
                val statement = db.compileStatement(builder.toString())
                // As in task 3, positions run from 1 to ids.size in list order, and binding
                // happens before db.beginTransaction().
                var index = 1
                for (id in ids) {
                    statement.bindLong(index, id.toLong())
                    index++
                }
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 16 rebuilds one Timeline from five columns. Only pagination may end up null;
            // header, shortcuts and updates must each decode to a list, or the read throws
            // IllegalStateException.
            16 -> {
                val obj = firstArg as ResultDaos
                val db = obj.database
                // One lazy holder serves all four decodings. Each decoding reads its value again
                // rather than keeping one local instance.
                val lazyJsonConverters = obj.converters
                val cursor = query(db, secondArg as RoomSQLiteQuery, false, null)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val paginationIndex = getColumnIndexOrThrow(cursor, "pagination")
                    val headerIndex = getColumnIndexOrThrow(cursor, "header")
                    val shortcutsIndex = getColumnIndexOrThrow(cursor, "shortcuts")
                    val updatesIndex = getColumnIndexOrThrow(cursor, "updates")
                    return if (cursor.moveToFirst()) {
                        val id = cursor.getLong(idIndex)
                        val paginationJson = if (cursor.isNull(paginationIndex)) null else cursor.getString(paginationIndex)
                        val paginationConverters = (lazyJsonConverters.value as JsonConverters)
                        val pagination = if (paginationJson == null) null else paginationConverters.moshi.adapter(Pagination::class.java).fromJson(paginationJson)
                        val headerJson = if (cursor.isNull(headerIndex)) null else cursor.getString(headerIndex)
                        val headerConverters = (lazyJsonConverters.value as JsonConverters)
                        val type = Types.newParameterizedType(List::class.java, TimelineHeaderComponent::class.java)
                        val list = if (headerJson == null) null else headerConverters.moshi.adapter<Any>(type, emptySet(), null).fromJson(headerJson) as List<TimelineHeaderComponent>?
                        if (list == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.TimelineHeaderComponent>', but it was NULL.")
                        }

                        val shortcutsJson = if (cursor.isNull(shortcutsIndex)) null else cursor.getString(shortcutsIndex)
                        // Shortcuts are decoded by parseListShortcuts instead of a Moshi adapter.
                        // When that yields null, the elvis operator throws the same kind of error
                        // as the other lists.
                        val parseListShortcuts = (lazyJsonConverters.value as JsonConverters).parseListShortcuts(shortcutsJson) as List<ListShortcut>? ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.ListShortcut>', but it was NULL.")
                        val updatesJson = if (cursor.isNull(updatesIndex)) null else cursor.getString(updatesIndex)
                        val updatesConverters = (lazyJsonConverters.value as JsonConverters)
                        val updatesType = Types.newParameterizedType(List::class.java, ListUpdate::class.java)

                        val updates = if (updatesJson == null) null else updatesConverters.moshi.adapter<Any>(updatesType, emptySet(), null).fromJson(updatesJson) as List<ListUpdate>?
                        if (updates == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.ListUpdate>', but it was NULL.")
                        }

                        Timeline(id = id, pagination = pagination, header = list, shortcuts = parseListShortcuts, updates = updates)
                    } else null
                } finally {
                    cursor.close()
                }
            }
            // Task 17 writes a Timeline, the type that task 16 reconstructs.
            17 -> {
                val obj = firstArg as ResultDaos
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as Timeline)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 18 stores a TimetableCacheEntity through ClassificationDaos.
            18 -> {
                val obj = firstArg as ClassificationDaos
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter.insert(secondArg as TimetableCacheEntity)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Tasks 19 and 20 use two different WeatherDao adapters: insertAdapter2 for one
            // CurrentWeatherEntity, and insertAdapter3 for a list.
            19 -> {
                val obj = firstArg as WeatherDao
                val db = obj.database
                db.beginTransaction()
                try {
                    obj.insertAdapter2.insert(secondArg as CurrentWeatherEntity)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            20 -> {
                val obj = firstArg as WeatherDao
                val db = obj.database
                db.beginTransaction()
                try {
                    // A list of non-null rows: insert(Iterable) stores each alert (as List<Any?> the list went in as one entity).
                    obj.insertAdapter3.insert(secondArg as List<Any>)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // Task 24 builds one ShopProductChatGroup per link row and attaches the message list
            // gathered for that row's shopProductUuid. Both passes over the cursor and the fetch
            // call all run inside one transaction.
            24 -> {
                val holder = secondArg as ShopProductHolder
                val db = holder.__db
                db.beginTransaction()
                try {
                    // The third argument is true here, where the single-object reads pass false.
                    // This lets Room's query helper copy the rows into memory when it chooses to.
                    val cursor = query(db, firstArg as RoomSQLiteQuery, true, null)
                    try {
                        val chatMessageUuidIndex = getColumnIndexOrThrow(cursor, "chatMessageUuid")
                        val shopProductUuidIndex = getColumnIndexOrThrow(cursor, "shopProductUuid")
                        // The first pass stores each distinct non-null shopProductUuid as a key
                        // with an empty list; rows with a NULL uuid add nothing. For rows (m1,
                        // p1), (m2, p1), (m3, p2), the map ends as p1 -> [] and p2 -> [].
                        val map = ArrayMap<String, ArrayList<ChatMessageXShopProduct>>(0)
                        while (cursor.moveToNext()) {
                            val key = if (cursor.isNull(shopProductUuidIndex)) {
                                null
                            } else cursor.getString(shopProductUuidIndex)
                            if (key != null) {
                                if (!map.containsKey(key)) {

                                    map[key] = ArrayList()
                                }
                            }
                        }
                        // Rewinding to -1 puts the cursor before the first row, so the next
                        // moveToNext starts the second pass at row 0. Without it the cursor would
                        // stay past the last row and the result would be empty.
                        cursor.moveToPosition(-1)
                        // fetchShopProductChatMessages receives the map only after every key is in
                        // place. The second pass then reads the lists back from this same map.
                        holder.fetchShopProductChatMessages(map)
                        val collection = ArrayList<ShopProductChatGroup>(cursor.count)
                        while (cursor.moveToNext()) {
                            // The link copies both columns as getString returns them, without the
                            // null check used for the lookup below.
                            val chatMessageXShopProduct = ChatMessageXShopProduct(
                                chatMessageUuid = cursor.getString(chatMessageUuidIndex),
                                shopProductUuid = cursor.getString(shopProductUuidIndex)
                            )

                            val shopProductUuid = if (cursor.isNull(shopProductUuidIndex)) null else cursor.getString(shopProductUuidIndex)
                            // A non-null uuid looks up the list stored under it, so rows with the
                            // same uuid share one list object; in the example, m1 and m2 both get
                            // the p1 list. A NULL uuid gets a fresh empty list. The cast throws if
                            // the key is no longer in the map.
                            val chatMessages: ArrayList<ChatMessageXShopProduct> = if (shopProductUuid != null) {
                                map[shopProductUuid] as ArrayList<ChatMessageXShopProduct>
                            } else ArrayList<ChatMessageXShopProduct>()
                            val shopProductChatGroup = ShopProductChatGroup()
                            shopProductChatGroup.link = (chatMessageXShopProduct)

                            shopProductChatGroup.messages = (chatMessages)
                            collection.add(shopProductChatGroup)
                        }
                        // This runs only after every row has been turned into a group. If any step
                        // above throws, the inner finally closes the cursor and the outer finally
                        // still ends the transaction, and marking it successful is skipped.
                        db.setTransactionSuccessful()
                        return collection
                    } finally {
                        cursor.close()
                    }
                } finally {
                    db.endTransaction()
                }
            }
            // Task 25 repeats task 24 for timetable links. Keys come from timetableUuid, messages
            // are fetched through the TimetableChatDao, and each TimetableChatGroup gets the list
            // stored for its timetable.
            25 -> {
                val chatDao = secondArg as TimetableChatDao
                val db = chatDao.__db
                db.beginTransaction()
                try {
                    val cursor = query(db, firstArg as RoomSQLiteQuery, true, null)
                    try {
                        val chatMessageUuidIndex = getColumnIndexOrThrow(cursor, "chatMessageUuid")
                        val timetableUuidIndex = getColumnIndexOrThrow(cursor, "timetableUuid")
                        val map = ArrayMap<String, ArrayList<ChatMessageXTimetable>>(0)

                        while (cursor.moveToNext()) {
                            val key = if (cursor.isNull(timetableUuidIndex)) {
                                null
                            } else cursor.getString(timetableUuidIndex)
                            if (key != null) {
                                if (!map.containsKey(key)) {

                                    map[key] = ArrayList()
                                }
                            }
                        }
                        // The rewind matters here too. Without it the grouping loop would begin
                        // after the last row and return an empty list.
                        cursor.moveToPosition(-1)
                        chatDao.fetchTimetableChatMessages(map)

                        val collection = ArrayList<TimetableChatGroup>(cursor.count)
                        while (cursor.moveToNext()) {
                            val chatMessageXTimetable = ChatMessageXTimetable(
                                chatMessageUuid = cursor.getString(chatMessageUuidIndex),
                                timetableUuid = cursor.getString(timetableUuidIndex)
                            )
                            val timetableUuid = if (cursor.isNull(timetableUuidIndex)) null else cursor.getString(timetableUuidIndex)
                            val chatMessages: ArrayList<ChatMessageXTimetable> = if (timetableUuid != null) {
                                // Rows that share a timetableUuid receive the same list object, so
                                // a change to one group's messages shows in the others.
                                map[timetableUuid] as ArrayList<ChatMessageXTimetable>
                            } else ArrayList<ChatMessageXTimetable>()

                            val timetableChatGroup = TimetableChatGroup()
                            timetableChatGroup.link = (chatMessageXTimetable)

                            timetableChatGroup.messages = (chatMessages)
                            collection.add(timetableChatGroup)
                        }

                        // As in task 24, the commit is marked only after all rows are built; the cursor
                        // closes before the transaction ends.
                        db.setTransactionSuccessful()
                        return collection
                    } finally {
                        cursor.close()
                    }
                } finally {
                    db.endTransaction()
                }
            }
            else -> {
                // Every taskId without its own branch, including 21 to 23 as well as 26, lands
                // here. It maps the first row of the query to an EventEntity, using the
                // ChatEventDao database, and gives null when the result is empty.
                val roomSQLiteQuery = firstArg as RoomSQLiteQuery
                val cursor = query((secondArg as ChatEventDao).__db, roomSQLiteQuery, false, null)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val publisherIdIndex = getColumnIndexOrThrow(cursor, "publisherId")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val eventTypeIndex = getColumnIndexOrThrow(cursor, "eventType")
                    val chatNicknameIndex = getColumnIndexOrThrow(cursor, "chatNickname")
                    val startDateTimeIndex = getColumnIndexOrThrow(cursor, "startDateTime")
                    val endDateTimeIndex = getColumnIndexOrThrow(cursor, "endDateTime")
                    val displayStartDateTimeIndex = getColumnIndexOrThrow(cursor, "displayStartDateTime")
                    val venueIndex = getColumnIndexOrThrow(cursor, "venue")
                    val optInTextIndex = getColumnIndexOrThrow(cursor, "optInText")
                    val optOutTextIndex = getColumnIndexOrThrow(cursor, "optOutText")
                    val useServerSmsIndex = getColumnIndexOrThrow(cursor, "useServerSms")
                    val smsInvitationMessageIndex = getColumnIndexOrThrow(cursor, "smsInvitationMessage")
                    val chatMessageBackgroundColorIndex = getColumnIndexOrThrow(cursor, "chatMessageBackgroundColor")
                    val chatMessageTextColorIndex = getColumnIndexOrThrow(cursor, "chatMessageTextColor")
                    val inviteFriendsEnabledIndex = getColumnIndexOrThrow(cursor, "inviteFriendsEnabled")
                    val publicIdIndex = getColumnIndexOrThrow(cursor, "publicId")
                    // Only the first row is read, and no row gives null. The boolean columns are
                    // stored as integers: 0 reads as false and any other value, such as 1 or 2, as
                    // true.
                    return if (cursor.moveToFirst()) {
                        // On both date fields, !! throws NullPointerException if
                        // DateConverter.fromTimestamp returns null for the stored value. The text
                        // columns are read without null checks.
                        EventEntity(
                            id = cursor.getLong(idIndex),
                            publisherId = cursor.getLong(publisherIdIndex),
                            name = cursor.getString(nameIndex),
                            eventType = cursor.getString(eventTypeIndex),
                            chatNickname = cursor.getString(chatNicknameIndex),
                            startDateTime = DateConverter.fromTimestamp(cursor.getLong(startDateTimeIndex))!!,
                            endDateTime = DateConverter.fromTimestamp(cursor.getLong(endDateTimeIndex))!!,
                            displayStartDateTime = cursor.getInt(displayStartDateTimeIndex) != 0,
                            venue = cursor.getString(venueIndex),
                            optInText = cursor.getString(optInTextIndex),
                            optOutText = cursor.getString(optOutTextIndex),
                            useServerSms = cursor.getInt(useServerSmsIndex) != 0,
                            smsInvitationMessage = cursor.getString(smsInvitationMessageIndex),
                            chatMessageBackgroundColor = cursor.getString(chatMessageBackgroundColorIndex),
                            chatMessageTextColor = cursor.getString(chatMessageTextColorIndex),
                            inviteFriendsEnabled = cursor.getInt(inviteFriendsEnabledIndex) != 0,
                            publicId = cursor.getString(publicIdIndex)
                        )
                    } else null
                } finally {
                    cursor.close()
                }
            }
        }
        // Only the insert and delete tasks reach this line, since they end without a return of
        // their own, so their callers get Unit.
        return kotlin.Unit
    }

    // Releases the query held by the tasks that do not release it themselves.
    protected fun finalize() {
        val query: RoomSQLiteQuery
        // Kotlin exposes finalize to the JVM through this signature, so the garbage collector may
        // call it after the object becomes unreachable, at no fixed time. The release for tasks 24
        // and 25 therefore happens whether or not call() ever ran.
        when (taskId) {
            // Tasks 11, 13 and 16 receive the query as secondArg, and tasks 24, 25 and 26 as
            // firstArg. None of them releases it in call(), so it is released here. Tasks 5 and 8
            // release it themselves and return early here, so this class releases it once for them.
            11, 13, 16 -> {
                query = secondArg as RoomSQLiteQuery
            }
            // Task 26 is listed here because call() sends it to the else branch, which reads its
            // query from firstArg.
            24, 25, 26 -> {
                query = firstArg as RoomSQLiteQuery
            }
            else -> return
        }
        // The JVM finalizes an object at most once, so this release runs at most once for each
        // DaoCallable.
        query.release()
    }
}
