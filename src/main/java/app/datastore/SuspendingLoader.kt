/*
 * Runs one of eight jobs chosen by kind, with first, second and target holding that job's inputs,
 * which invoke casts to the types the job expects. Kinds 0 and 1 read and update a
 * DataStoreRepository. The other kinds fetch from a repository's service and store the result
 * locally. Each job returns its fetched or computed value, except kind 0, which fills the caller's
 * references and returns Unit.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import app.coroutines.ContextSupport
import app.data.database.DaoAction
import app.data.database.DaoTask
import app.data.query.DaoCallable
import app.db.QueryDispatchers
import app.db.TransactionKeys
import app.dispatch.TransactionContexts
import app.paging.PageUpdate
import storage.Storage as PreferenceStore
import app.repository.EventListRepository
import app.repository.EventRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.SponsorRepository
import app.result.Success
import app.session.CurrentEvent
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * Suspending task that runs one of several loading jobs, selected by [kind].
 */
class SuspendingLoader private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val target: Any?
) : suspend () -> Any? {

    /**
     * Builds kind 1: first is the repository, second the caller's context for transform, and
     * target the transform.
     */
    constructor(
        repository: DataStoreRepository,
        callerContext: CoroutineContext,
        transform: suspend (Any?) -> Any?
    ) : this(1, repository, callerContext, transform)

    /**
     * Arguments arrive as second, first, target, kind and are reordered into the primary
     * constructor.
     */
    constructor(second: Any?, first: Any?, target: Serializable?, kind: Int) : this(kind, first, second, target)

    /**
     * Leaves first and second null, so it suits only kinds that read target alone: 2, 3, 4, 6 and
     * any kind above 6.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, null, target)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val version = target as Ref.IntRef
                val data = second as Ref.ObjectRef<Any?>
                val repository = first as DataStoreRepository
                // If readStored throws CorruptionException, data.element keeps the value it held
                // before. That value is written with true, and the version returned by write is
                // stored instead of currentVersion.
                try {
                    data.element = repository.readStored()
                    version.element = repository.coordinator().currentVersion()
                } catch (e: CorruptionException) {
                    // On corruption the last read value is written back
                    version.element = repository.write(data.element, true)
                }
                return Unit
            }
            1 -> {
                val repository = first as DataStoreRepository
                val current = DataStoreRepository.readCurrent(repository, true)
                // transform runs in the caller's context, taken from second.
                val transform = target as suspend (Any?) -> Any?
                val newData = withContext(second as CoroutineContext) { transform(current.value) }
                // Fails if the value read earlier was changed in place while transform ran: its
                // hashCode, taken as 0 for null, must still equal the recorded valueHash.
                if ((current.value?.hashCode() ?: 0) != current.valueHash) {
                    throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
                }
                // If transform returns a value equal to the current one, nothing is written, but
                // that value is still returned.
                if (current.value != newData) {
                    repository.write(newData, true)
                }
                return newData
            }
            2 -> {
                val repository = target as EventRepository
                val page = repository.service.fetchEventsPage()
                repository.saveEvents(page.data)
                // The page is sent only after saveEvents returns.
                repository.pageUpdates.send(PageUpdate(page.data, -1))
                return page
            }
            3 -> {
                val repository = target as EventRepository
                val overview = repository.service.fetchOverview()
                val eventDao = repository.eventDao
                val database = eventDao.database
                val task = DaoTask(10, eventDao, overview)
                // Inside an open transaction the task is called directly; otherwise it runs under
                // a context resolved for this database.
                if (database.isOpen() && database.inTransaction()) {
                    task.call()
                } else {
                    withContext(TransactionContexts.resolve(coroutineContext, TransactionKeys.KEY, database)) { task.call() }
                }
                // Lists are joined as current, then upcoming, then past, so an id found in several
                // lists keeps its current copy.
                val events = overview.current.events + overview.upcoming.events + overview.past.events
                // Keeps the first event for every id
                repository.saveEvents(events.distinctBy { it.id })
                return overview
            }
            4 -> {
                val repository = target as EventListRepository
                val items = repository.service.fetchForEvent(CurrentEvent.id())
                val dao = repository.dao
                val database = dao.database
                // Clears before inserting. Each step is called directly only when the database is
                // open and in a transaction; otherwise it runs on the database's query dispatcher.
                val clearTask = DaoAction(4, dao)
                if (database.isOpen() && database.inTransaction()) {
                    clearTask.call()
                } else {
                    ContextSupport.inspect(coroutineContext[TransactionKeys.KEY])
                    withContext(QueryDispatchers.of(database)) { clearTask.call() }
                }
                val insertDao = repository.dao
                val insertDatabase = insertDao.database
                val insertTask = DaoTask(18, insertDao, items)
                if (insertDatabase.isOpen() && insertDatabase.inTransaction()) {
                    insertTask.call()
                } else {
                    ContextSupport.inspect(coroutineContext[TransactionKeys.KEY])
                    withContext(QueryDispatchers.of(insertDatabase)) { insertTask.call() }
                }
                return items
            }
            5 -> {
                val repository = second as ParticipantRepository
                // Searches within the current event, with first as the text and target as an
                // optional Long.
                val page = repository.service.search(CurrentEvent.id(), first as String, target as Long?)
                ParticipantRepository.saveAll(repository, page.data)
                return page
            }
            6 -> {
                val repository = target as ProfileRepository
                val profile = if (!CurrentEvent.isSelected()) {
                    repository.service.fetchProfile()
                } else {
                    repository.service.fetchEventProfile(CurrentEvent.id())
                }
                // Removes unique_identifier and clears the local store before the new profile is
                // saved.
                PreferenceStore.shouldBackupPreferences.edit().remove("unique_identifier").apply()
                repository.localStore.clear()
                repository.saveProfile(profile, true)
                // Unlike the other kinds, this one wraps its value in Success.
                return Success(profile)
            }
            else -> {
                // Runs for every kind other than 0 to 6.
                val repository = target as SponsorRepository
                val categories = repository.service.fetchCategories(CurrentEvent.id())
                val ids = categories.map { it.id }
                val sponsorDao = repository.sponsorDao
                val database = sponsorDao.database
                // Removes by the fetched category ids, then inserts the categories. Each step uses
                // the same direct-or-dispatcher choice as kind 4.
                val removeTask = DaoCallable(15, ids, sponsorDao)
                if (database.isOpen() && database.inTransaction()) {
                    removeTask.call()
                } else {
                    ContextSupport.inspect(coroutineContext[TransactionKeys.KEY])
                    withContext(QueryDispatchers.of(database)) { removeTask.call() }
                }
                val insertDao = repository.sponsorDao
                val insertDatabase = insertDao.database
                val insertTask = DaoCallable(14, insertDao, categories)
                if (insertDatabase.isOpen() && insertDatabase.inTransaction()) {
                    insertTask.call()
                } else {
                    ContextSupport.inspect(coroutineContext[TransactionKeys.KEY])
                    withContext(QueryDispatchers.of(insertDatabase)) { insertTask.call() }
                }
                return categories
            }
        }
    }
}
