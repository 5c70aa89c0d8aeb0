/*
 * Keeps a map of Subscriber objects keyed by entry and forwards chart updates to them inside a
 * context chosen from the caller's coroutine context. uploadEntry must run for a UUID before
 * updateSubscriber with that key does anything; until then every update is dropped. refresh passes
 * this coordinator to a callback under Vf.K_2.a, whatever the caller's context holds.
 */
package app.chart

import app.data.Dao
import app.extras.ExtraStore
import app.source.ImageCacheConfig
import app.source.IodSource
import app.storage.AttachmentStore
import app.sync.AccessLock
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

class SyncCoordinator {

    var cacheRef: ChartSnapshot? = null
    var xStepRef: Int? = null
    var xValuesRef: List<Number> = emptyList()

    var cache = ExtraStore()
    val mutex = AccessLock()
    val running = ConcurrentHashMap<Any, Subscriber>()

    suspend fun updateSubscriber(key: Any, fraction: Float, snapshot: ChartSnapshot, target: SnapshotTarget) {
        // An unknown key returns at once, without switching context or calling update.
        val subscriber = running[key] ?: return
        // The alternate dispatcher is used when the caller's context carries the marker key.
        val context = if (coroutineContext[AlternateDispatcherKey] != null) Vf.K_2.b else Vf.K_2.a
        withContext(context) {
            subscriber.update(fraction, snapshot, target)
        }
    }

    suspend fun uploadEntry(
      entry: UUID,
      dao: Dao,
      iodSource: IodSource,
      cachedEntry: Vf.i_2,
      config: ImageCacheConfig,
      cacheState: ExtraStore,
      attachmentStore: AttachmentStore,
      fileStore: Vf.i_2,
    ) {
        // The alternate dispatcher is used when the caller's context carries the marker key.
        val context = if (coroutineContext[AlternateDispatcherKey] != null) Vf.K_2.b else Vf.K_2.a
        withContext(context) {
            // A second upload for the same UUID replaces the earlier Subscriber in running.
            running[entry] = Subscriber(dao, iodSource, fileStore, cacheState, cachedEntry, config, attachmentStore)
        }
    }

    suspend fun refresh(k: (SyncCoordinator) -> Unit) {
        // Unlike the other two methods, this always uses Vf.K_2.a and never checks for the marker
        // key.
        withContext(Vf.K_2.a) {
            k(this@SyncCoordinator)
        }
    }
}
