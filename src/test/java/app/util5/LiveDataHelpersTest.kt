/*
 * Checks two LiveData extensions on Robolectric's main looper, whose clock moves only when idled.
 * distinctLiveData drops a value equal to the one just passed on, and createTimedLiveData passes
 * on only the last value of a burst whose gaps are shorter than its delay.
 */
package app.util5

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The LiveData helpers the view models build their state with. */
@RunWith(RobolectricTestRunner::class)
class LiveDataHelpersTest {

    @Test
    fun distinctLiveDataPassesOnlyChanges() {
        val source = MutableLiveData<Int>()
        val seen = mutableListOf<Int>()
        source.distinctLiveData().observeForever { seen += it }
        // The output for 1, 1, 2, 2, 1 is 1, 2, 1: only the previous value is compared, so 1 gets
        // through again after 2.
        listOf(1, 1, 2, 2, 1).forEach { source.value = it }
        assertEquals(listOf(1, 2, 1), seen)
    }

    @Test
    fun timedLiveDataKeepsOnlyTheLastValueOfAQuickRun() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val source = MutableLiveData<String>()
        val seen = mutableListOf<String>()
        // 200 ms is the quiet time a value needs before it is passed on.
        source.createTimedLiveData(scope, 200L).observeForever { seen += it }
        source.value = "a"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        source.value = "ab"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Each earlier value was replaced after 100 ms, under the 200 ms delay, so neither was
        // passed on.
        source.value = "abc"
        // 300 ms of quiet is past 200 ms, so "abc" goes out alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("abc"), seen)
        // Cancelling the scope stops coroutine work started by the timed LiveData so it cannot
        // outlive the test.
        scope.cancel()
    }
}
