/*
 * Holds the circuit breaker screen's state: the view model's creation time, a shared result
 * holder, and a once-a-second elapsed-time stream.
 */
package feature.circuitbreaker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import editprofile.ScreenTracker
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.delay

class CircuitBreakerViewModel(val analytics: ScreenTracker) : ViewModel() {


    /**
     * This is captured once, at construction, so it stays the same for as long as this view model
     * instance lives.
     */
    val startTime: LocalDateTime = LocalDateTime.now()

    val mutableResult = MutableLiveData<Any>()

    /**
     * This is the same object as mutableResult under a second name, so writes through either one
     * reach the same observers.
     */
    val result: MutableLiveData<Any> = mutableResult

    /** The time passed since [start] as minutes:seconds, once a second. */
    fun elapsedTime(start: LocalDateTime): LiveData<String> = liveData {
        // The loop ends only when the liveData builder cancels its block after observers go away.
        while (true) {
            val seconds = Duration.between(start, LocalDateTime.now()).seconds
            // For example, 125 seconds gives 02:05. Minutes are not capped, so 3725 seconds shows
            // 62:05.
            emit("%02d:%02d".format(seconds / 60, seconds % 60))
            delay(1000)
        }
    }
}
