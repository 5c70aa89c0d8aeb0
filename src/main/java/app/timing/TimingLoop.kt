package app.timing

import java.time.ZonedDateTime

/** The clock the timing screens read. */
object TimingLoop {
    @JvmStatic
    fun now(): ZonedDateTime = ZonedDateTime.now()
}
