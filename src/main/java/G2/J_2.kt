package G2

/**
 * What a data store holds at a moment: not read yet ([B_2]), its data ([b_2]), a failed read
 * ([D_2]) or closed for good ([K_2]).
 */
sealed class J_2<out T>

/** The read failed with [b]. */
class D_2<T>(@JvmField val b: Throwable) : J_2<T>()

/** The data [b] as read. */
class b_2<T>(@JvmField val b: T) : J_2<T>()

/** Not read yet. */
class B_2<T> : J_2<T>()

/** Closed: the store is gone and gives no data anymore. */
object K_2 : J_2<Nothing>()
