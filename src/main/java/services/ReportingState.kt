package services

import java.util.concurrent.atomic.AtomicBoolean

/** Whether crash reporting of the login SDK is on. */
object ReportingState {
    @JvmField
    val active = AtomicBoolean(false)
}
