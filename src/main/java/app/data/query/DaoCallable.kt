package app.data.query

import M8.A_2
import app.list.model.CurrentWeatherEntity
import app.list.model.ElevationCacheEntry
import app.list.model.PagedRankingResponse
import app.list.model.TimetableCacheEntity
import app.persistence.dao.ChatEventDao
import app.persistence.dao.ShopProductHolder
import app.persistence.dao.TimetableChatDao
import chat.ChatMessageXShopProduct
import chat.ChatMessageXTimetable
import chat.EventEntity
import com.google.android.gms.measurement.internal.A1_2
import com.google.android.gms.measurement.internal.H1_2
import com.google.android.gms.measurement.internal.i_2
import com.google.android.gms.measurement.internal.t0_2
import com.google.android.gms.measurement.internal.w0_2
import com.google.android.gms.measurement.internal.zzjk
import converter.DateConverter
import java.util.concurrent.Callable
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
 * Runs one of several database (and analytics) operations, selected by [taskId],
 * on the two objects it was created with.
 */
class DaoCallable(val taskId: Int, val firstArg: Any?, val secondArg: Any?) : Callable<Any?> {

    // Takes its two objects in reverse order; the flag only selects this overload.
    constructor(taskId: Int, secondArg: Any?, firstArg: Any?, swapped: Boolean) : this(taskId, firstArg, secondArg)

    /**
     * Task 23 reads firstArg as H1_2 and secondArg as A1_2, so appInfo is stored first even though
     * service is the first parameter.
     */
    constructor(service: A1_2, appInfo: H1_2?) : this(23, appInfo, service)

    override fun call(): Any? {
        // The argument roles differ per task. For most tasks firstArg is the dao and secondArg the
        // payload or query. Tasks 3 and 15 take the id list first. Tasks 21, 22, 24, 25 and the
        // else branch take the dao or service as secondArg. Any taskId outside 0 to 25 runs the
        // else branch. An argument of the wrong type fails at its cast with ClassCastException.
        when (taskId) {
            0 -> {
                val obj = firstArg as TimetableDao
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfProfile.p(secondArg as Profile)
                    // db.p() is reached only when the insert returns normally. db.l() runs in the
                    // finally on every path, including a failed cast of secondArg, since that cast
                    // happens after db.c().
                    db.p()
                } finally {
                    db.l()
                }
            }
            1 -> {
                val obj = firstArg as RaceDao
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfRace.p(secondArg as Race)
                    db.p()
                } finally {
                    db.l()
                }
            }
            2 -> {
                val obj = firstArg as RaceDao
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfRace.o(secondArg as List<Race>)
                    db.p()
                } finally {
                    db.l()
                }
            }
            3 -> {
                // Ids in the list are kept. Every other race row is deleted by the single
                // statement.
                val builder = android.support.v4.media.session.a.w("DELETE FROM race WHERE id NOT IN (")
                val ids = firstArg as ArrayList<Number>
                i6.c_2.m(ids.size, builder)
                builder.append(")")
                val db = (secondArg as RaceDao).__db
                val statement = db.d(builder.toString())
                // Binding positions start at 1 and rise by one per id in list order, so the text
                // built for ids.size must hold exactly ids.size markers. For ids [4, 9], 4 binds
                // at 1 and 9 at 2. Binding happens before db.c(); only execution and db.p() are
                // inside the try.
                var index = 1
                for (id in ids) {
                    // toLong() accepts any Number. A Double id such as 3.9 binds as 3.
                    statement.z(index, id.toLong())
                    index++
                }
                db.c()
                try {
                    statement.f()
                    db.p()
                } finally {
                    db.l()
                }
            }
            4 -> {
                val obj = firstArg as RaceDao
                val db = obj.__db
                db.c()
                try {
                    // db.p() runs inside also, after n returns and before its value leaves the
                    // try. If n throws, db.p() is skipped and the finally still runs db.l().
                    return obj.passingTriggerDao.n(secondArg as RaceEntity).also {
                        db.p()
                    }
                } finally {
                    db.l()
                }
            }
            5 -> {
                val obj = firstArg as SponsorDao
                val db = obj.__db
                val roomSQLiteQuery = secondArg as u4.r_2
                val cursor = g6.m_2.L(db, roomSQLiteQuery, false)
                try {
                    val raceIdIndex = g6.i_2.z(cursor, "raceId")
                    val elevationDataIndex = g6.i_2.z(cursor, "elevationData")
                    val timestampIndex = g6.i_2.z(cursor, "timestamp")
                    // Only the first row is read, and no row gives null. A row whose elevationData
                    // is NULL, or decodes to null, throws IllegalStateException instead of
                    // returning a partial entry.
                    return if (cursor.moveToFirst()) {
                        val raceId = cursor.getLong(raceIdIndex)
                        val json = if (cursor.isNull(elevationDataIndex)) null else cursor.getString(elevationDataIndex)
                        val converters = obj.lazySponsorMapper.value
                        val type = gc.L_2.g(List::class.java, ElevationData::class.java)
                        val list = if (json == null) null else converters.gson.b(type, ic.f_2.a_2, null).b(json) as List<ElevationData>?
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
                    // h() follows cursor.close() in the same finally. It runs whether a row was
                    // found, none was found, or decoding threw. This is why finalize leaves task 5
                    // out.
                    roomSQLiteQuery.h()
                }
            }
            6 -> {
                val obj = firstArg as SponsorDao
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfElevationCacheEntry.p(secondArg as ElevationCacheEntry)
                    db.p()
                } finally {
                    db.l()
                }
            }
            7 -> {
                val obj = firstArg as ArticleDao
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfRankingFilter.p(secondArg as RankingFilter)
                    db.p()
                } finally {
                    db.l()
                }
            }
            8 -> {
                val obj = firstArg as RankingDao
                val db = obj.__db
                val roomSQLiteQuery = secondArg as u4.r_2
                val cursor = g6.m_2.L(db, roomSQLiteQuery, false)
                try {
                    val eventIdIndex = g6.i_2.z(cursor, "eventId")
                    val rankingIdIndex = g6.i_2.z(cursor, "rankingId")
                    val rankingsIndex = g6.i_2.z(cursor, "rankings")
                    // Only the first row is read, and no row gives null. NULL or null-decoding
                    // rankings throws instead of building a response.
                    return if (cursor.moveToFirst()) {
                        val eventId = cursor.getLong(eventIdIndex)
                        val rankingId = cursor.getLong(rankingIdIndex)
                        val json = if (cursor.isNull(rankingsIndex)) null else cursor.getString(rankingsIndex)
                        val converters = obj.lazyRankingMapper.value
                        val rankingPagedCollection = if (json == null) null else converters.gson.a(RankingPagedCollection::class.java).b(json) as RankingPagedCollection?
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
                    // As in task 5, h() runs on every path after the cursor closes, and finalize
                    // leaves task 8 out.
                    roomSQLiteQuery.h()
                }
            }
            9 -> {
                val obj = firstArg as RankingDao
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfPagedRankingResponse.p(secondArg as PagedRankingResponse)
                    db.p()
                } finally {
                    db.l()
                }
            }
            10 -> {
                val obj = firstArg as RankingDaos
                val db = obj.__db
                db.c()
                try {
                    obj.rankingStatusDao.o(secondArg as List<Any?>)
                    db.p()
                } finally {
                    db.l()
                }
            }
            11 -> {
                val obj = firstArg as TimingDaos
                val cursor = g6.m_2.L(obj.__db, secondArg as u4.r_2, false)
                try {
                    val idIndex = g6.i_2.z(cursor, "id")
                    val nameIndex = g6.i_2.z(cursor, "name")
                    val subtitleIndex = g6.i_2.z(cursor, "subtitle")
                    val descriptionIndex = g6.i_2.z(cursor, "description")
                    val btnUrlIndex = g6.i_2.z(cursor, "btn_url")
                    val btnTextIndex = g6.i_2.z(cursor, "btn_text")
                    // Only the first row is read. name and subtitle are read without a NULL check,
                    // unlike the three optional text columns.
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
            12 -> {
                val obj = firstArg as TimingDaos
                val db = obj.__db
                db.c()
                try {
                    obj.timingDao.p(secondArg as Shortcut)
                    db.p()
                } finally {
                    db.l()
                }
            }
            13 -> {
                val obj = firstArg as OverlayDaos
                val cursor = g6.m_2.L(obj.__db, secondArg as u4.r_2, false)
                try {
                    val idIndex = g6.i_2.z(cursor, "id")
                    val titleIndex = g6.i_2.z(cursor, "title")
                    val itemsIndex = g6.i_2.z(cursor, "items")
                    val descriptionIndex = g6.i_2.z(cursor, "description")
                    // The list is sized to the row count. No rows gives an empty list, never null.
                    // One row with NULL or null-decoding items aborts the whole read with
                    // IllegalStateException.
                    val list = ArrayList<SponsorCategory>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                        val json = if (cursor.isNull(itemsIndex)) null else cursor.getString(itemsIndex)
                        // The converter is read once per row. It comes from the same lazy holder
                        // each time.
                        val converters = obj.lazyJsonConverters.value
                        val type = gc.L_2.g(List::class.java, Sponsor::class.java)

                        val items = if (json == null) null else converters.gson.b(type, ic.f_2.a_2, null).b(json) as List<Sponsor>?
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
            14 -> {
                val obj = firstArg as OverlayDaos
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfSponsorCategory.o(secondArg as List<SponsorCategory>)
                    db.p()
                } finally {
                    db.l()
                }
            }
            15 -> {
                // Ids in the list are kept. Every other sponsor_category row is deleted.
                val builder = android.support.v4.media.session.a.w("DELETE FROM sponsor_category WHERE id NOT IN (")
                val ids = firstArg as ArrayList<Number>
                i6.c_2.m(ids.size, builder)
                builder.append(")")
                val db = (secondArg as OverlayDaos).__db
                val statement = db.d(builder.toString())
                // As in task 3, positions run from 1 to ids.size in list order, and binding
                // happens before db.c().
                var index = 1
                for (id in ids) {
                    statement.z(index, id.toLong())
                    index++
                }
                db.c()
                try {
                    statement.f()
                    db.p()
                } finally {
                    db.l()
                }
            }
            16 -> {
                val obj = firstArg as ResultDaos
                val db = obj.__db
                val lazyJsonConverters = obj.lazyJsonConverters
                val cursor = g6.m_2.L(db, secondArg as u4.r_2, false)
                try {
                    val idIndex = g6.i_2.z(cursor, "id")
                    val paginationIndex = g6.i_2.z(cursor, "pagination")
                    val headerIndex = g6.i_2.z(cursor, "header")
                    val shortcutsIndex = g6.i_2.z(cursor, "shortcuts")
                    val updatesIndex = g6.i_2.z(cursor, "updates")
                    // Only the first row is read, and no row gives null.
                    return if (cursor.moveToFirst()) {
                        val id = cursor.getLong(idIndex)
                        val paginationJson = if (cursor.isNull(paginationIndex)) null else cursor.getString(paginationIndex)
                        val paginationConverters = lazyJsonConverters.value
                        // Of the JSON columns, only pagination may end up null. Header, shortcuts
                        // and updates must each decode to non-null or the read throws.
                        val pagination = if (paginationJson == null) null else paginationConverters.gson.a(Pagination::class.java).b(paginationJson)
                        val headerJson = if (cursor.isNull(headerIndex)) null else cursor.getString(headerIndex)
                        val headerConverters = lazyJsonConverters.value
                        val type = gc.L_2.g(List::class.java, TimelineHeaderComponent::class.java)
                        val list = if (headerJson == null) null else headerConverters.gson.b(type, ic.f_2.a_2, null).b(headerJson) as List<TimelineHeaderComponent>?
                        if (list == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.TimelineHeaderComponent>', but it was NULL.")
                        }

                        val shortcutsJson = if (cursor.isNull(shortcutsIndex)) null else cursor.getString(shortcutsIndex)
                        // parseListShortcuts receives the raw column value, which may be null. A
                        // null result throws, just as a null header or updates does.
                        val parseListShortcuts = lazyJsonConverters.value.parseListShortcuts(shortcutsJson) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.ListShortcut>', but it was NULL.")
                        val updatesJson = if (cursor.isNull(updatesIndex)) null else cursor.getString(updatesIndex)
                        val updatesConverters = lazyJsonConverters.value
                        val updatesType = gc.L_2.g(List::class.java, ListUpdate::class.java)

                        val updates = if (updatesJson == null) null else updatesConverters.gson.b(updatesType, ic.f_2.a_2, null).b(updatesJson) as List<ListUpdate>?
                        if (updates == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<nu.veldezo.event_core.`data`.model.ListUpdate>', but it was NULL.")
                        }

                        Timeline(id = id, pagination = pagination, header = list, shortcuts = parseListShortcuts, updates = updates)
                    } else null
                } finally {
                    cursor.close()
                }
            }
            17 -> {
                val obj = firstArg as ResultDaos
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfTimeline.p(secondArg as Timeline)
                    db.p()
                } finally {
                    db.l()
                }
            }
            18 -> {
                val obj = firstArg as ClassificationDaos
                val db = obj.__db
                db.c()
                try {
                    obj.__insertAdapterOfTimetableCacheEntity.p(secondArg as TimetableCacheEntity)
                    db.p()
                } finally {
                    db.l()
                }
            }
            19 -> {
                val obj = firstArg as WeatherDao
                val db = obj.__db
                db.c()
                try {
                    obj.__currentWeatherEntity_insertionAdapterOfCurrentWeatherEntity.p(secondArg as CurrentWeatherEntity)
                    db.p()
                } finally {
                    db.l()
                }
            }
            20 -> {
                val obj = firstArg as WeatherDao
                val db = obj.__db
                db.c()
                try {
                    obj.__alertEntity_insertionAdapterOfAlertEntity.o(secondArg as List<Any?>)
                    db.p()
                } finally {
                    db.l()
                }
            }
            21 -> {
                val obj = secondArg as t0_2

                obj.e.x()
                val store = obj.e.c
                A1_2.R(store)
                return store.f2((firstArg as String))
            }
            22 -> {
                val service = secondArg as t0_2

                service.e.x()
                val value = service.e.n0((firstArg as H1_2).a)
                return i_2(value)
            }
            23 -> {
                val obj = firstArg as H1_2

                val appId = obj.a
                A_2.h(appId)
                val service = secondArg as A1_2

                val consentGranted = service.a(appId).i(zzjk.ANALYTICS_STORAGE)
                // Both checks must grant ANALYTICS_STORAGE. The check on obj.s runs only when the
                // first one passed. On denial a message is logged and null is returned instead of
                // an id.
                return if (!consentGranted || !w0_2.c(100, obj.s).i(zzjk.ANALYTICS_STORAGE)) {
                    service.w().n.b("Analytics storage consent denied. Returning null app instance id")
                    null
                } else (service.a0((obj)).E())
            }
            24 -> {
                val holder = secondArg as ShopProductHolder
                val db = holder.__db
                db.c()
                try {
                    val cursor = g6.m_2.L(db, firstArg as u4.r_2, true)
                    try {
                        val chatMessageUuidIndex = g6.i_2.z(cursor, "chatMessageUuid")
                        val shopProductUuidIndex = g6.i_2.z(cursor, "shopProductUuid")
                        // The keys are the distinct non-null shopProductUuid values in the result.
                        // Each starts with an empty list and repeats are skipped, so a uuid seen
                        // on three rows still gets one entry.
                        val map = m0.e_2<String, ArrayList<ChatMessageXShopProduct>>(0)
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
                        // The first pass left the cursor after the last row. Moving it to -1 puts
                        // it before the first row, so the second loop's moveToNext starts again at
                        // row one. Without this the second loop would add nothing and the result
                        // would be empty.
                        cursor.moveToPosition(-1)
                        holder.fetchShopProductChatMessages(map)
                        // The collection is sized to the row count. Each row yields one group,
                        // including rows whose shopProductUuid is NULL.
                        val collection = ArrayList<ShopProductChatGroup>(cursor.count)
                        while (cursor.moveToNext()) {
                            val chatMessageXShopProduct = ChatMessageXShopProduct(
                                chatMessageUuid = if (cursor.isNull(chatMessageUuidIndex)) null else cursor.getString(chatMessageUuidIndex),
                                shopProductUuid = if (cursor.isNull(shopProductUuidIndex)) null else cursor.getString(shopProductUuidIndex)
                            )

                            val shopProductUuid = if (cursor.isNull(shopProductUuidIndex)) null else cursor.getString(shopProductUuidIndex)
                            val chatMessages: ArrayList<ChatMessageXShopProduct> = if (shopProductUuid != null) {
                                // Every non-null shopProductUuid reached here was added as a key
                                // in the first pass, so the lookup finds an entry unless
                                // fetchShopProductChatMessages removed it. Rows sharing a uuid
                                // share the same list object. Rows with a null uuid get a fresh
                                // empty list that no other row shares.
                                map[shopProductUuid] as ArrayList<ChatMessageXShopProduct>
                            } else ArrayList<ChatMessageXShopProduct>()
                            val shopProductChatGroup = ShopProductChatGroup()
                            shopProductChatGroup.link = (chatMessageXShopProduct)

                            shopProductChatGroup.messages = (chatMessages)
                            collection.add(shopProductChatGroup)
                        }
                        // This runs only after every row has been turned into a group. If any step
                        // above throws, the inner finally closes the cursor and the outer finally
                        // still runs db.l(), and db.p() is skipped.
                        db.p()
                        return collection
                    } finally {
                        cursor.close()
                    }
                } finally {
                    db.l()
                }
            }
            25 -> {
                val chatDao = secondArg as TimetableChatDao
                val db = chatDao.__db
                db.c()
                try {
                    val cursor = g6.m_2.L(db, firstArg as u4.r_2, true)
                    try {
                        val chatMessageUuidIndex = g6.i_2.z(cursor, "chatMessageUuid")
                        val timetableUuidIndex = g6.i_2.z(cursor, "timetableUuid")
                        val map = m0.e_2<String, ArrayList<ChatMessageXTimetable>>(0)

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
                        // The cursor is rewound to before the first row, as in task 24, so the
                        // second pass sees every row again.
                        cursor.moveToPosition(-1)
                        chatDao.fetchTimetableChatMessages(map)

                        val collection = ArrayList<TimetableChatGroup>(cursor.count)
                        while (cursor.moveToNext()) {
                            val chatMessageXTimetable = ChatMessageXTimetable(
                                chatMessageUuid = if (cursor.isNull(chatMessageUuidIndex)) null else cursor.getString(chatMessageUuidIndex),
                                timetableUuid = if (cursor.isNull(timetableUuidIndex)) null else cursor.getString(timetableUuidIndex)
                            )
                            val timetableUuid = if (cursor.isNull(timetableUuidIndex)) null else cursor.getString(timetableUuidIndex)
                            val chatMessages: ArrayList<ChatMessageXTimetable> = if (timetableUuid != null) {
                                // As in task 24, the first pass put every non-null timetableUuid
                                // in the map, and rows with the same uuid share one list.
                                map[timetableUuid] as ArrayList<ChatMessageXTimetable>
                            } else ArrayList<ChatMessageXTimetable>()

                            val timetableChatGroup = TimetableChatGroup()
                            timetableChatGroup.link = (chatMessageXTimetable)

                            timetableChatGroup.messages = (chatMessages)
                            collection.add(timetableChatGroup)
                        }

                        // As in task 24, db.p() is reached only after all rows are built; the
                        // cursor closes before db.l() runs.
                        db.p()
                        return collection
                    } finally {
                        cursor.close()
                    }
                } finally {
                    db.l()
                }
            }
            else -> {
                val roomSQLiteQuery = firstArg as u4.r_2
                val cursor = g6.m_2.L((secondArg as ChatEventDao).__db, roomSQLiteQuery, false)
                try {
                    val idIndex = g6.i_2.z(cursor, "id")
                    val publisherIdIndex = g6.i_2.z(cursor, "publisherId")
                    val nameIndex = g6.i_2.z(cursor, "name")
                    val eventTypeIndex = g6.i_2.z(cursor, "eventType")
                    val chatNicknameIndex = g6.i_2.z(cursor, "chatNickname")
                    val startDateTimeIndex = g6.i_2.z(cursor, "startDateTime")
                    val endDateTimeIndex = g6.i_2.z(cursor, "endDateTime")
                    val displayStartDateTimeIndex = g6.i_2.z(cursor, "displayStartDateTime")
                    val venueIndex = g6.i_2.z(cursor, "venue")
                    val optInTextIndex = g6.i_2.z(cursor, "optInText")
                    val optOutTextIndex = g6.i_2.z(cursor, "optOutText")
                    val useServerSmsIndex = g6.i_2.z(cursor, "useServerSms")
                    val smsInvitationMessageIndex = g6.i_2.z(cursor, "smsInvitationMessage")
                    val chatMessageBackgroundColorIndex = g6.i_2.z(cursor, "chatMessageBackgroundColor")
                    val chatMessageTextColorIndex = g6.i_2.z(cursor, "chatMessageTextColor")
                    val inviteFriendsEnabledIndex = g6.i_2.z(cursor, "inviteFriendsEnabled")
                    val publicIdIndex = g6.i_2.z(cursor, "publicId")
                    // Only the first row is read, and no row gives null. The boolean columns are
                    // stored as integers: 0 reads as false and any other value, such as 1 or 2, as
                    // true. NULL date columns pass null into DateConverter.fromTimestamp.
                    return if (cursor.moveToFirst()) {
                        EventEntity(
                            id = cursor.getLong(idIndex),
                            publisherId = cursor.getLong(publisherIdIndex),
                            name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex),
                            eventType = if (cursor.isNull(eventTypeIndex)) null else cursor.getString(eventTypeIndex),
                            chatNickname = if (cursor.isNull(chatNicknameIndex)) null else cursor.getString(chatNicknameIndex),
                            startDateTime = DateConverter.fromTimestamp(if (cursor.isNull(startDateTimeIndex)) null else cursor.getLong(startDateTimeIndex)),
                            endDateTime = DateConverter.fromTimestamp(if (cursor.isNull(endDateTimeIndex)) null else cursor.getLong(endDateTimeIndex)),
                            displayStartDateTime = cursor.getInt(displayStartDateTimeIndex) != 0,
                            venue = if (cursor.isNull(venueIndex)) null else cursor.getString(venueIndex),
                            optInText = if (cursor.isNull(optInTextIndex)) null else cursor.getString(optInTextIndex),
                            optOutText = if (cursor.isNull(optOutTextIndex)) null else cursor.getString(optOutTextIndex),
                            useServerSms = cursor.getInt(useServerSmsIndex) != 0,
                            smsInvitationMessage = if (cursor.isNull(smsInvitationMessageIndex)) null else cursor.getString(smsInvitationMessageIndex),
                            chatMessageBackgroundColor = if (cursor.isNull(chatMessageBackgroundColorIndex)) null else cursor.getString(chatMessageBackgroundColorIndex),
                            chatMessageTextColor = if (cursor.isNull(chatMessageTextColorIndex)) null else cursor.getString(chatMessageTextColorIndex),
                            inviteFriendsEnabled = cursor.getInt(inviteFriendsEnabledIndex) != 0,
                            publicId = if (cursor.isNull(publicIdIndex)) null else cursor.getString(publicIdIndex)
                        )
                    } else null
                } finally {
                    cursor.close()
                }
            }
        }
        // Tasks that reach the end without a return, the writes and deletes, give callers Unit
        // rather than null.
        return kotlin.Unit
    }

    // Releases the query held by the tasks that do not release it themselves.
    protected fun finalize() {
        val query: u4.r_2
        when (taskId) {
            // Tasks 11, 13 and 16 receive the query as secondArg, and tasks 24, 25 and 26 as
            // firstArg. None of them calls h() in call(), so it is called here. Tasks 5 and 8 call
            // h() themselves and return early here, so this class calls h() once for them.
            11, 13, 16 -> {
                query = secondArg as u4.r_2
            }
            24, 25, 26 -> {
                query = firstArg as u4.r_2
            }
            else -> return
        }
        query.h()
    }
}
