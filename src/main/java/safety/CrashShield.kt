package safety

import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a failing part of the login SDK from crashing the app: a throwable in it is logged and
 * the part is skipped from then on.
 */
object CrashShield {
    private val crashing = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun isObjectCrashing(obj: Any): Boolean = obj in crashing

    fun handleThrowable(obj: Any, e: Throwable) {
        crashing.add(obj)
        tl.a.a.d(e)
    }
}
