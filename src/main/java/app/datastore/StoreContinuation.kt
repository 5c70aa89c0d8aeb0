/*
 * Keeps the state of a suspended DataStoreRepository.write call: the counter reference, the last
 * result and a label. On resuming, it records the result and calls write again with null, false
 * and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation of [DataStoreRepository.write].
 */
class StoreContinuation(
    val repository: DataStoreRepository,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion) {

    var counters: Ref.IntRef? = null

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and leaves its lower bits as they were.
        this.label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val write = DataStoreRepository::write as (DataStoreRepository, Any?, Boolean, Continuation<Any?>) -> Any?
        return write(repository, null, false, this)
    }

}
