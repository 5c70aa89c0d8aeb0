package combine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Live data of the latest values of several sources, updated whenever any of them changes. */
object LiveDataCombiner {
    @JvmStatic
    fun <A, B> combine(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
        MediatorLiveData<Pair<A?, B?>>().apply {
            addSource(first) { value = Pair(it, second.value) }
            addSource(second) { value = Pair(first.value, it) }
        }

    @JvmStatic
    fun <A, B, C> combine(first: LiveData<A>, second: LiveData<B>, third: LiveData<C>): LiveData<Triple<A?, B?, C?>> =
        MediatorLiveData<Triple<A?, B?, C?>>().apply {
            addSource(first) { value = Triple(it, second.value, third.value) }
            addSource(second) { value = Triple(first.value, it, third.value) }
            addSource(third) { value = Triple(first.value, second.value, it) }
        }

    /**
     * The latest values of [source] and of [derived] (live data worked out from the source, such as
     * its details), updated whenever either changes.
     */
    @JvmStatic
    fun <A, B> validate(source: LiveData<A>, derived: LiveData<B>): LiveData<Pair<A?, B?>> = combine(source, derived)

    @JvmStatic
    fun <A, B> pair(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> = combine(first, second)

    @JvmStatic
    fun <A, B, C> triple(first: LiveData<A>, second: LiveData<B>, third: LiveData<C>): LiveData<Triple<A?, B?, C?>> =
        combine(first, second, third)

    @JvmStatic
    fun <A, B> combinePair(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> = combine(first, second)

    @JvmStatic
    fun <A, B, C> combineTriple(first: LiveData<A>, second: LiveData<B>, third: LiveData<C>): LiveData<Triple<A?, B?, C?>> =
        combine(first, second, third)

    /** The latest values of four sources together, again whenever any of them changes. */
    @JvmStatic
    fun <A, B, C, D> combineLatest(
        first: LiveData<A>,
        second: LiveData<B>,
        third: LiveData<C>,
        fourth: LiveData<D>,
    ): LiveData<tuples.Quadruple<A?, B?, C?, D?>> =
        MediatorLiveData<tuples.Quadruple<A?, B?, C?, D?>>().apply {
            addSource(first) { value = tuples.Quadruple(it, second.value, third.value, fourth.value) }
            addSource(second) { value = tuples.Quadruple(first.value, it, third.value, fourth.value) }
            addSource(third) { value = tuples.Quadruple(first.value, second.value, it, fourth.value) }
            addSource(fourth) { value = tuples.Quadruple(first.value, second.value, third.value, it) }
        }
}
