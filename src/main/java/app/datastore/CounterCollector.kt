package app.datastore

import app.storage.StorageWriter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Writes [key] under a new version and, if [notify] is set, puts it into the repository's cache.
 */
class CounterCollector(
    private val indexRef: Ref.IntRef,
    private val repository: DataStoreRepository,
    private val key: Any?,
    private val notify: Boolean
) :
    suspend (StorageWriter) -> Unit {

    override suspend fun invoke(writer: StorageWriter) {
        // The counter is bumped before the write, so each write gets a new, higher version. For
        // example, a counter at 4 gives this write version 5.
        indexRef.element = (repository.coordinator().versionCounter.atomic as AtomicInteger).incrementAndGet()
        writer.writeValue(key)

        if (this.notify) {
            // The cached entry pairs the key's hash, or 0 for null, with the version just
            // assigned.
            this.repository.cache.update(
                IdCounter(
                    this.key?.hashCode() ?: 0,
                    this.indexRef.element,
                    this.key
                )
            )
        }
    }

}
