/*
 * Runs one of four callbacks picked by variant, each casting its four captured values and the
 * single argument. Variant 0 fills a lazy list scope with a header and then one item per
 * participant. Variant 1 configures a builder from two lists and a target. Variant 2 adds a date
 * string to set-valued preferences under a capped counter. The last variant reads a channel into a
 * buffer and records the byte count. Variant 2 returns null, the others Unit.
 */
package app.search

import Vf.B_2
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import yd.S_2

public class ParticipantsCallback(
        @JvmField public val first: Any?,
        @JvmField public val second: Any?,
        @JvmField public val third: Any?,
        @JvmField public val fourth: Any?,
        @JvmField public val variant: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (variant) {
            0 -> {
                val participants = first as List<*>
                val onClick = second as Function0<*>
                val selectedId = third as Long?
                val onSelect = fourth as Function1<*, *>
                val scope = argument as y0.e_2
                val header = Gg.l_2(1, onClick, selectedId)
                val headerContent = W0.d_2(809851738, header, true)
                val intervals = scope.b
                val contentType = y0.j_2(1, 2)
                val itemWrapper = A4.b_2(3, headerContent)
                val itemContent = W0.d_2(-1010194746, itemWrapper, true)
                // The header goes in as one interval before the participant items.
                intervals.c(1, y0.d_2(null, contentType, itemContent))
                val keySelector = Pd.c_2(19)
                val size = participants.size
                val key = A0.D_2(19, keySelector, participants)
                val participantContentType = Fc.o_2(participants, 2)
                val participantContent = ParticipantItemContent(participants, onSelect, selectedId)
                // Adds one item per participant, keyed through keySelector and drawn by
                // ParticipantItemContent, with the same selected id the header receives.
                scope.k(size, key, participantContentType, W0.d_2(-632812321, participantContent, true))
            }
            1 -> {
                val firstList = first as ArrayList<*>
                val secondList = second as ArrayList<*>
                val target = third as Gb.f_2
                val source = fourth as Zi.o_2
                val builder = argument as Ab.c_2
                com.bumptech.glide.e_2.t(builder, Wi.e_2(firstList, secondList, 2))
                builder.b.b(target, source.f)
            }
            2 -> {
                val storage = first as wa.h_2
                val date = second as String
                val userAgent = third as String
                val key = fourth as L2.d_2<Any?>
                val prefs = argument as L2.b_2
                val zero: Long = 0L
                // When the value stored under wa.h_2.d already equals date, nothing is counted.
                // Only if storage.c finds an entry whose a differs from userAgent is storage.d
                // applied under the lock and date added to key's set.
                if ((ha.b_2.u(prefs, wa.h_2.d, "") as String).equals(date)) {
                    val storedKey = storage.c(prefs, date)
                    if (storedKey != null && !storedKey.a.equals(userAgent)) {
                        synchronized(storage) {
                            storage.d(prefs, date)
                            val stored = ha.b_2.u(prefs, key, HashSet<Any?>()) as Collection<*>
                            val updated = HashSet<Any?>(stored)
                            updated.add(date)
                            prefs.e(key, updated)
                        }
                    }
                } else {
                    val countKey = wa.h_2.c
                    var count = ha.b_2.u(prefs, countKey, zero) as Long
                    // Eviction runs only when the append would bring the counter to exactly 30.
                    // With 29 stored, one smallest string is dropped and count becomes 28, then 29
                    // is written below, so the counter stays at 29.
                    if (count + 1L == 30L) {
                        synchronized(storage) {
                            // The counter is read again inside the lock, so the decrement uses the
                            // value current when the lock is held.
                            val currentCount = ha.b_2.u(prefs, countKey, zero) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldest: String? = null
                            // find the smallest stored entry across all set-valued preferences
                            for (entry in prefs.a().entries) {
                                val value = entry.value
                                if (value is Set<*>) {
                                    for (item in value) {
                                        val stamp = item as String
                                        // Strings are compared lexicographically. Among equal
                                        // strings the first one met is kept, because later equal
                                        // ones hit continue.
                                        if (oldest != null && oldest.compareTo(stamp) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as L2.d_2<*>).a
                                        oldest = stamp
                                        oldestSet = value
                                    }
                                }
                            }
                            val remaining = HashSet<Any?>(oldestSet)
                            remaining.remove(oldest)
                            // The set, minus the evicted string, is written back under the key
                            // that e5.g_2.Y rebuilds from the stored name.
                            prefs.e(e5.g_2.Y(oldestKeyName), remaining)
                            count = currentCount - 1L
                            prefs.d(wa.h_2.c, count)
                        }
                    }
                    val stored = ha.b_2.u(prefs, key, HashSet<Any?>()) as Collection<*>
                    val updated = HashSet<Any?>(stored)
                    updated.add(date)
                    prefs.e(key, updated)
                    prefs.d(wa.h_2.c, count + 1L)
                    // Recording date here sends a later call with the same date into the first
                    // branch.
                    prefs.d(wa.h_2.d, date)
                }
                return null
            }
            else -> {
                val bytesRead = first as Ref.IntRef
                val channel = second as kk.j_2
                val request = third as Dd.e_2
                val context = fourth as re.i_2
                val buffer = argument as ByteBuffer
                val read: Int
                try {
                    // On success, the count returned by read is stored in bytesRead for the
                    // caller.
                    read = channel.read(buffer)
                } catch (cause: Throwable) {
                    var error = cause
                    // prefer the job's cancellation cause over the read failure
                    val cancellation = runCatching { B_2.t(context).x() }.getOrNull() as CancellationException?
                    if (cancellation != null) {
                        error = cancellation
                    }
                    // A failure while looking up the cancellation is swallowed by runCatching, so
                    // the read error is kept. The final error is wrapped by S_2.a with request
                    // only when it is a SocketTimeoutException; anything else is rethrown
                    // unchanged.
                    throw if (error is SocketTimeoutException) S_2.a(request, error) else error
                }
                bytesRead.element = read
            }
        }
        return Unit
    }
}
