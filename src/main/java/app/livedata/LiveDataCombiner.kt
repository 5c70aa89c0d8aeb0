/*
 * Merges LiveData sources into one MediatorLiveData which, while observed, rebuilds a Pair or
 * Quadruple from every source's current value whenever any source changes.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import tuples.Quadruple

/** LiveData that emit the latest values of several sources together whenever one of them changes. */
object LiveDataCombiner {
    fun <A, B> combine2(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A?, B?>> = MediatorLiveData<Pair<A?, B?>>().apply {
        // Reads both sources on each change, so a source that has not emitted yet shows as null.
        val update = { value = Pair(a.value, b.value) }
        addSource(a) { update() }
        addSource(b) { update() }
    }

    fun <A, B, C, D> combine4(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>): LiveData<Quadruple<A?, B?, C?, D?>> =
        MediatorLiveData<Quadruple<A?, B?, C?, D?>>().apply {
            val update = { value = Quadruple(a.value, b.value, c.value, d.value) }
            addSource(a) { update() }
            addSource(b) { update() }
            addSource(c) { update() }
            addSource(d) { update() }
        }
}
