/*
 * Adapts formatDuration to a five-argument function: the arguments must be a Long followed by
 * Ints, or the casts throw.
 */
package main

import common.formatDuration
import kotlin.jvm.functions.Function4 as SuspendFunction4
import kotlin.jvm.functions.Function5
import java.io.Serializable
import java.time.Duration

class DurationFormatter(val addSecond: Boolean, val duration: Duration, val formatter: SuspendFunction4<Any?, Any?, Any?, Any?, Any?>) : Function5<Any?, Any?, Any?, Any?, Serializable, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?, o4: Serializable): Any? = format(o, o1, o2, o3, o4)

    fun format(o: Any?, o1: Any?, o2: Any?, o3: Any?, serializable: Serializable): Any? {
        val thisDuration = o as Long
        val t0 = o1 as Int
        val t = o2 as Int
        val tLast = o3 as Int
        // Only this last argument affects the result.
        val skipRound = serializable as Int

        // When addSecond is set and skipRound is positive, one second is added and the nanos are
        // cleared. For example, 2.4 s becomes 3.4 s and then 3 s. Otherwise the stored duration is
        // formatted unchanged.
        return formatDuration(if (addSecond && skipRound > 0) duration.plusSeconds(1L).withNanos(0) else duration, formatter)
    }

}
